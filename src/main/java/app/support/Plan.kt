package app.support

/** The purchase options of the remove-ads screen; ANNUAL_MONTHLY is the annual price shown per month. */
enum class Plan { ONE_TIME, ONE_TIME_STRIKETHROUGH, MONTHLY, ANNUAL, ANNUAL_MONTHLY }
