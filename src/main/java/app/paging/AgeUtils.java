/*
 * Computes whole years between a birth date and now in the default time zone, taking one off when
 * this year's birthday has not come yet.
 */
package app.paging;

import java.util.Calendar;
import java.util.Date;

public final class AgeUtils {
    public static final int calculateAge(Date birthDate) {
        Calendar currentDate = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        dob.setTime(birthDate);

        int currentYear = currentDate.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH);
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);

        int birthYear = dob.get(Calendar.YEAR);
        int birthMonth = dob.get(Calendar.MONTH);
        int birthDay = dob.get(Calendar.DAY_OF_MONTH);

        int age = currentYear - birthYear;

        // Example: born 15 June 2000 and checked on 10 June 2024 gives 2024 - 2000 = 24, then the
        // same month with day 10 < 15 gives 23. A 29 February birthday counts from 1 March in
        // non-leap years.
        if (currentMonth < birthMonth || (currentMonth == birthMonth && currentDay < birthDay)) {
            age--; // adjust age if birth date hasn't occurred yet in the current year
        }

        return age;
    }
}
