package unnamed

/** The companion object of [BaseRtuScreenActivity]; it holds nothing of its own. */
class RtuScreenCompanion
