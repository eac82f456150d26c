package i2.dedup.streaming.thrift

// GENERATED CODE: DO NOT EDIT.

import com.twitter.scrooge.ThriftEnum

case object FsckObjectCheckCommandEnum {
  case object Skip extends FsckObjectCheckCommandEnum {
    val value = 0
    val name = "Skip"
  }

  case object IncrementalRecheck extends FsckObjectCheckCommandEnum {
    val value = 1
    val name = "IncrementalRecheck"
  }

  case object IncrementalContinue extends FsckObjectCheckCommandEnum {
    val value = 2
    val name = "IncrementalContinue"
  }

  case object FullCheck extends FsckObjectCheckCommandEnum {
    val value = 3
    val name = "FullCheck"
  }

  def apply(value: Int): FsckObjectCheckCommandEnum = value match {
    case 0 => Skip
    case 1 => IncrementalRecheck
    case 2 => IncrementalContinue
    case 3 => FullCheck
    case _ => throw new NoSuchElementException(value.toString)
  }

  def get(value: Int): Option[FsckObjectCheckCommandEnum] = value match {
    case 0 => Some(Skip)
    case 1 => Some(IncrementalRecheck)
    case 2 => Some(IncrementalContinue)
    case 3 => Some(FullCheck)
    case _ => None
  }

  def valueOf(name: String): Option[FsckObjectCheckCommandEnum] = name.toLowerCase match {
    case "skip" => Some(Skip)
    case "incrementalrecheck" => Some(IncrementalRecheck)
    case "incrementalcontinue" => Some(IncrementalContinue)
    case "fullcheck" => Some(FullCheck)
    case _ => None
  }

  lazy val list: List[FsckObjectCheckCommandEnum] = List(
    Skip,
    IncrementalRecheck,
    IncrementalContinue,
    FullCheck)
}

sealed trait FsckObjectCheckCommandEnum extends ThriftEnum with Serializable
