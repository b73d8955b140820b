package com.zallato.town.pub.widget.date;

/**
 * Calendar day details shown by the date cells. LunarCalendar fills an Element for each day.
 */
public class SimpleCalendar {

    /**
     * The named days that fall on one date. Each value is null when the date has none, so the
     * cell falls back to its day number.
     */
    public static class Element {
        private final String solarTerms;   //节气
        private final String lunarFestival;   //农历节日
        private final String solarFestival;   //公历节日

        public Element(String solarTerms, String lunarFestival, String solarFestival) {
            this.solarTerms = solarTerms;
            this.lunarFestival = lunarFestival;
            this.solarFestival = solarFestival;
        }

        public String getSolarTerms() {
            return solarTerms;
        }

        public String getLunarFestival() {
            return lunarFestival;
        }

        public String getSolarFestival() {
            return solarFestival;
        }
    }
}
