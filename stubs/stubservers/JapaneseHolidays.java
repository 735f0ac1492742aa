// The public holidays of Japan, worked out from the holiday law (国民の祝日に関する法律) for the
// holiday server (HolidayServer): the fixed-date holidays, the Happy Monday holidays (from 2000 and
// 2003), the equinox days by the usual formula, the one-off days of 2019-2021 and of the imperial
// events, then the citizens' holidays (a day between two holidays, from 1986) and the substitute
// holidays (a Sunday holiday moves to the next day that is no holiday, from April 1973).
package stubservers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;
import java.util.TreeMap;

final class JapaneseHolidays {
    private JapaneseHolidays() {
    }

    /** The holidays of one year, by date. */
    static Map<LocalDate, String> of(int year) {
        TreeMap<LocalDate, String> named = new TreeMap<>();
        put(named, year, 1, 1, "元日");
        if (year >= 2000) named.put(monday(year, 1, 2), "成人の日");
        else if (year >= 1949) put(named, year, 1, 15, "成人の日");
        if (year >= 1967) put(named, year, 2, 11, "建国記念の日");
        if (year >= 2020) put(named, year, 2, 23, "天皇誕生日");
        named.put(LocalDate.of(year, 3, vernalEquinox(year)), "春分の日");
        if (year >= 2007) put(named, year, 4, 29, "昭和の日");
        else if (year >= 1989) put(named, year, 4, 29, "みどりの日");
        else if (year >= 1949) put(named, year, 4, 29, "天皇誕生日");
        put(named, year, 5, 3, "憲法記念日");
        if (year >= 2007) put(named, year, 5, 4, "みどりの日");
        put(named, year, 5, 5, "こどもの日");
        if (year == 2020) put(named, year, 7, 23, "海の日");
        else if (year == 2021) put(named, year, 7, 22, "海の日");
        else if (year >= 2003) named.put(monday(year, 7, 3), "海の日");
        else if (year >= 1996) put(named, year, 7, 20, "海の日");
        if (year == 2020) put(named, year, 8, 10, "山の日");
        else if (year == 2021) put(named, year, 8, 8, "山の日");
        else if (year >= 2016) put(named, year, 8, 11, "山の日");
        if (year >= 2003) named.put(monday(year, 9, 3), "敬老の日");
        else if (year >= 1966) put(named, year, 9, 15, "敬老の日");
        named.put(LocalDate.of(year, 9, autumnalEquinox(year)), "秋分の日");
        if (year == 2020) put(named, year, 7, 24, "スポーツの日");
        else if (year == 2021) put(named, year, 7, 23, "スポーツの日");
        else if (year >= 2020) named.put(monday(year, 10, 2), "スポーツの日");
        else if (year >= 2000) named.put(monday(year, 10, 2), "体育の日");
        else if (year >= 1966) put(named, year, 10, 10, "体育の日");
        put(named, year, 11, 3, "文化の日");
        put(named, year, 11, 23, "勤労感謝の日");
        if (year >= 1989 && year <= 2018) put(named, year, 12, 23, "天皇誕生日");
        // Days named by their own laws for imperial events.
        if (year == 1959) put(named, year, 4, 10, "皇太子明仁親王の結婚の儀");
        if (year == 1989) put(named, year, 2, 24, "昭和天皇の大喪の礼");
        if (year == 1990) put(named, year, 11, 12, "即位礼正殿の儀");
        if (year == 1993) put(named, year, 6, 9, "皇太子徳仁親王の結婚の儀");
        if (year == 2019) {
            put(named, year, 5, 1, "天皇の即位の日");
            put(named, year, 10, 22, "即位礼正殿の儀");
        }

        TreeMap<LocalDate, String> all = new TreeMap<>(named);
        // Citizens' holiday: a day that is no holiday itself, between two named holidays (before
        // 2007 not on a Sunday).
        if (year >= 1986) {
            for (LocalDate day : named.keySet()) {
                LocalDate between = day.plusDays(2);
                LocalDate middle = day.plusDays(1);
                if (named.containsKey(between) && !named.containsKey(middle)
                        && (year >= 2007 || middle.getDayOfWeek() != DayOfWeek.SUNDAY)) {
                    all.put(middle, "国民の休日");
                }
            }
        }
        // Substitute holiday: a named holiday on a Sunday gives the next day that is no holiday
        // (before 2007 only the Monday after, when it is no holiday itself).
        LocalDate start = LocalDate.of(1973, 4, 12);
        for (LocalDate day : named.keySet()) {
            if (day.getDayOfWeek() != DayOfWeek.SUNDAY || day.isBefore(start)) continue;
            LocalDate next = day.plusDays(1);
            if (year >= 2007) {
                while (all.containsKey(next)) next = next.plusDays(1);
            } else if (all.containsKey(next)) {
                continue;
            }
            if (next.getYear() == year) all.put(next, "休日");
        }
        return all;
    }

    /** Day of March of the vernal equinox, by the usual approximation (1900-2150). */
    static int vernalEquinox(int year) {
        if (year <= 1979) return (int) Math.floor(20.8357 + 0.242194 * (year - 1980) - Math.floor((year - 1983) / 4.0));
        if (year <= 2099) return (int) Math.floor(20.8431 + 0.242194 * (year - 1980) - Math.floor((year - 1980) / 4.0));
        return (int) Math.floor(21.8510 + 0.242194 * (year - 1980) - Math.floor((year - 1980) / 4.0));
    }

    /** Day of September of the autumnal equinox, by the usual approximation (1900-2150). */
    static int autumnalEquinox(int year) {
        if (year <= 1979) return (int) Math.floor(23.2588 + 0.242194 * (year - 1980) - Math.floor((year - 1983) / 4.0));
        if (year <= 2099) return (int) Math.floor(23.2488 + 0.242194 * (year - 1980) - Math.floor((year - 1980) / 4.0));
        return (int) Math.floor(24.2488 + 0.242194 * (year - 1980) - Math.floor((year - 1980) / 4.0));
    }

    private static void put(Map<LocalDate, String> map, int year, int month, int day, String name) {
        map.put(LocalDate.of(year, month, day), name);
    }

    /** The nth Monday of a month. */
    private static LocalDate monday(int year, int month, int nth) {
        return LocalDate.of(year, month, 1).with(TemporalAdjusters.dayOfWeekInMonth(nth, DayOfWeek.MONDAY));
    }
}
