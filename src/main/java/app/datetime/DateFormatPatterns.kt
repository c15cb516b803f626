/*
 * Supplies date and time pattern strings for several regional styles. The base class holds them as
 * public JVM fields, and seven open getters return a subset of them. Each nested subclass
 * overrides those getters to return its own fields instead. Callers hold a DateFormatPatterns
 * reference and ask it for a pattern, so the chosen subclass decides day-month order, 12- or
 * 24-hour time and week start. Every field is a fixed literal, so nothing changes after
 * construction.
 */
package app.datetime

/**
 * It has no abstract members, so DefaultDateTimeFormat can be empty and still inherit every base
 * value.
 */
abstract class DateFormatPatterns {
    /**
     * The quoted T and the quoted 'at' below are literal text in Java date pattern syntax. No
     * getter returns this field or the ISO, zone and long patterns, so callers read them as
     * fields.
     */
    @JvmField val isoDateTimePattern = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * Lowercase hh is the 12-hour clock and aa the AM/PM marker. GbDateTimeFormat replaces this
     * with HH:mm and no marker.
     */
    @JvmField val timePattern = "hh:mm aa"
    @JvmField val isoDatePattern = "yyyy-MM-dd"
    @JvmField val monthDayPattern = "MMM dd"
    @JvmField val monthDayYearPattern = "MMM d yyyy"
    @JvmField val shortMonthDayPattern = "MMM d"
    @JvmField val fullWeekdayPattern = "EEEE MMM d yyyy"
    /**
     * The week start is a lowercase three-letter day name rather than a number or enum, so callers
     * must compare against that spelling. GbDateTimeFormat returns mon.
     */
    @JvmField val defaultWeekStartDay = "sun"
    @JvmField val monthDayTimePattern = "MMM dd | hh:mm aa"
    @JvmField val fullDateTimeZonePattern = "MMM dd, yyyy 'at' hh:mm aa (z)"
    @JvmField val longDateTimePattern = "MMMM dd, yyyy 'at' hh:mm a"

    /**
     * Subclasses change results by overriding these getters, because the fields are final vals and
     * can't be replaced.
     */
    open fun getTimePattern(): String {
        return timePattern
    }

    open fun getMonthDayTimePattern(): String {
        return monthDayTimePattern
    }

    open fun getFullWeekdayPattern(): String {
        return fullWeekdayPattern
    }

    open fun getMonthDayYearPattern(): String {
        return monthDayYearPattern
    }

    open fun getShortMonthDayPattern(): String {
        return shortMonthDayPattern
    }

    open fun getMonthDayPattern(): String {
        return monthDayPattern
    }

    open fun getWeekStartDay(): String {
        return defaultWeekStartDay
    }

    /**
     * Returns the base month-first, 12-hour, Sunday-start values. Without its own equals, it
     * compares by identity, unlike the other two subclasses.
     */
    class DefaultDateTimeFormat() : DateFormatPatterns()

    /**
     * Keeps the base 12-hour clock and Sunday start but puts the day first. For example,
     * getMonthDayYearPattern gives d MMM yyyy instead of MMM d yyyy.
     */
    class MxDateTimeFormat(): DateFormatPatterns() {
        @JvmField val timeFormatPattern = "hh:mm aa"
        @JvmField val dayMonthAndYearPattern = "d MMM yyyy"
        @JvmField val dayAndMonthNamePattern = "dd MMM"
        @JvmField val fullWeekDatePattern = "EEEE d MMM yyyy"
        /**
         * yearAndMonthPattern, yearAndWeekPattern and dayMonthNameAndYearPattern have no getter,
         * so callers need an MxDateTimeFormat reference to reach them.
         */
        @JvmField val yearAndMonthPattern = "MM-yyyy"
        @JvmField val yearAndWeekPattern = "ww-yyyy"
        @JvmField val weekStartDay = "sun"
        @JvmField val dayAndMonthPattern = "dd MMM"
        @JvmField val streamsDateTimePattern = "dd MMM | hh:mm aa"
        @JvmField val dayMonthNameAndYearPattern = "dd MMM yyyy"

        /**
         * Returns the same hh:mm aa text as the base getTimePattern, so only the source field
         * differs, not the result.
         */
        override fun getTimePattern(): String {
            return timeFormatPattern
        }

        override fun getMonthDayTimePattern(): String {
            return streamsDateTimePattern
        }

        override fun getFullWeekdayPattern(): String {
            return fullWeekDatePattern
        }

        override fun getMonthDayYearPattern(): String {
            return dayMonthAndYearPattern
        }

        override fun getShortMonthDayPattern(): String {
            return dayAndMonthNamePattern
        }

        override fun getMonthDayPattern(): String {
            return dayAndMonthPattern
        }

        override fun getWeekStartDay(): String {
            return weekStartDay
        }

        /**
         * Compares only the ten subclass fields. Since all of them are fixed literals, any two
         * MxDateTimeFormat instances are equal. The type check means a GbDateTimeFormat never
         * matches, even though six of its fields are the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MxDateTimeFormat) return false
            if (timeFormatPattern != other.timeFormatPattern) return false
            if (dayMonthAndYearPattern != other.dayMonthAndYearPattern) return false
            if (dayAndMonthNamePattern != other.dayAndMonthNamePattern) return false
            if (fullWeekDatePattern != other.fullWeekDatePattern) return false
            if (yearAndMonthPattern != other.yearAndMonthPattern) return false
            if (yearAndWeekPattern != other.yearAndWeekPattern) return false
            if (weekStartDay != other.weekStartDay) return false
            if (dayAndMonthPattern != other.dayAndMonthPattern) return false
            if (streamsDateTimePattern != other.streamsDateTimePattern) return false
            if (dayMonthNameAndYearPattern != other.dayMonthNameAndYearPattern) return false
            return true
        }

        /**
         * Folds the same ten fields in the same order as equals, so equal instances share a hash.
         * With two fields a and b, the result would be 31 * a.hashCode() + b.hashCode(), and Int
         * overflow wraps silently.
         */
        override fun hashCode(): Int {
            var result = timeFormatPattern.hashCode()
            result = 31 * result + dayMonthAndYearPattern.hashCode()
            result = 31 * result + dayAndMonthNamePattern.hashCode()
            result = 31 * result + fullWeekDatePattern.hashCode()
            result = 31 * result + yearAndMonthPattern.hashCode()
            result = 31 * result + yearAndWeekPattern.hashCode()
            result = 31 * result + weekStartDay.hashCode()
            result = 31 * result + dayAndMonthPattern.hashCode()
            result = 31 * result + streamsDateTimePattern.hashCode()
            result = 31 * result + dayMonthNameAndYearPattern.hashCode()
            return result
        }

        override fun toString(): String {
            return "MxDateTimeFormat(timeFormatPattern=$timeFormatPattern, dayMonthAndYearPattern=$dayMonthAndYearPattern" +
                ", dayAndMonthNamePattern=$dayAndMonthNamePattern, fullWeekDatePattern=$fullWeekDatePattern" +
                ", yearAndMonthPattern=$yearAndMonthPattern, yearAndWeekPattern=$yearAndWeekPattern" +
                ", weekStartDay=$weekStartDay, dayAndMonthPattern=$dayAndMonthPattern" +
                ", streamsDateTimePattern=$streamsDateTimePattern, dayMonthNameAndYearPattern=$dayMonthNameAndYearPattern)"
        }
    }

    /**
     * Differs from MxDateTimeFormat in four fields: HH:mm time, the pipe pattern built on it, d
     * MMM for the short pattern, and a mon week start.
     */
    class GbDateTimeFormat(): DateFormatPatterns() {
        @JvmField val timeFormatPattern = "HH:mm"
        @JvmField val dayMonthAndYearPattern = "d MMM yyyy"
        @JvmField val dayAndMonthNamePattern = "d MMM"
        @JvmField val fullWeekDatePattern = "EEEE d MMM yyyy"
        @JvmField val yearAndMonthPattern = "MM-yyyy"
        @JvmField val yearAndWeekPattern = "ww-yyyy"
        @JvmField val weekStartDay = "mon"
        @JvmField val dayAndMonthPattern = "dd MMM"
        /**
         * getMonthDayTimePattern returns this, so compared with the base a caller gets dd MMM |
         * HH:mm instead of MMM dd | hh:mm aa.
         */
        @JvmField val streamsDateTimePattern = "dd MMM | HH:mm"
        @JvmField val dayMonthNameAndYearPattern = "dd MMM yyyy"

        override fun getTimePattern(): String {
            return timeFormatPattern
        }

        override fun getMonthDayTimePattern(): String {
            return streamsDateTimePattern
        }

        override fun getFullWeekdayPattern(): String {
            return fullWeekDatePattern
        }

        override fun getMonthDayYearPattern(): String {
            return dayMonthAndYearPattern
        }

        override fun getShortMonthDayPattern(): String {
            return dayAndMonthNamePattern
        }

        override fun getMonthDayPattern(): String {
            return dayAndMonthPattern
        }

        override fun getWeekStartDay(): String {
            return weekStartDay
        }

        /**
         * Follows the same scheme as MxDateTimeFormat.equals, so every GbDateTimeFormat equals
         * every other.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GbDateTimeFormat) return false
            if (timeFormatPattern != other.timeFormatPattern) return false
            if (dayMonthAndYearPattern != other.dayMonthAndYearPattern) return false
            if (dayAndMonthNamePattern != other.dayAndMonthNamePattern) return false
            if (fullWeekDatePattern != other.fullWeekDatePattern) return false
            if (yearAndMonthPattern != other.yearAndMonthPattern) return false
            if (yearAndWeekPattern != other.yearAndWeekPattern) return false
            if (weekStartDay != other.weekStartDay) return false
            if (dayAndMonthPattern != other.dayAndMonthPattern) return false
            if (streamsDateTimePattern != other.streamsDateTimePattern) return false
            if (dayMonthNameAndYearPattern != other.dayMonthNameAndYearPattern) return false
            return true
        }

        /**
         * Must keep the same field list and order as equals so that equal objects hash alike.
         */
        override fun hashCode(): Int {
            var result = timeFormatPattern.hashCode()
            result = 31 * result + dayMonthAndYearPattern.hashCode()
            result = 31 * result + dayAndMonthNamePattern.hashCode()
            result = 31 * result + fullWeekDatePattern.hashCode()
            result = 31 * result + yearAndMonthPattern.hashCode()
            result = 31 * result + yearAndWeekPattern.hashCode()
            result = 31 * result + weekStartDay.hashCode()
            result = 31 * result + dayAndMonthPattern.hashCode()
            result = 31 * result + streamsDateTimePattern.hashCode()
            result = 31 * result + dayMonthNameAndYearPattern.hashCode()
            return result
        }

        override fun toString(): String {
            return "GbDateTimeFormat(timeFormatPattern=$timeFormatPattern, dayMonthAndYearPattern=$dayMonthAndYearPattern" +
                ", dayAndMonthNamePattern=$dayAndMonthNamePattern, fullWeekDatePattern=$fullWeekDatePattern" +
                ", yearAndMonthPattern=$yearAndMonthPattern, yearAndWeekPattern=$yearAndWeekPattern" +
                ", weekStartDay=$weekStartDay, dayAndMonthPattern=$dayAndMonthPattern" +
                ", streamsDateTimePattern=$streamsDateTimePattern, dayMonthNameAndYearPattern=$dayMonthNameAndYearPattern)"
        }
    }
}
