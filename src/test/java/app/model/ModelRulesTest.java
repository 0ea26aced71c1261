/*
 * Checks small model and utility rules in one Robolectric class: online-status labels and colours
 * by state code, the video size kept from a colon-separated key, age in whole years, and one-shot
 * event delivery. Each test calls the code under test directly and compares its output, and the
 * tests share no state.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.livedata.SingleLiveEvent;
import app.paging.AgeUtils;
import app.util.VideoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void onlineStatusNamesAndColoursEveryStateAndFallsBackToOffline() {
        // Codes 100 and -1000 each have their own label. Code 7 matches no state and falls back to
        // the offline label, and it does the same for the colour below.
        assertEquals("Online", OnlineStatus.labelFor(100));
        assertEquals("DND", OnlineStatus.labelFor(-1000));
        assertEquals("Offline", OnlineStatus.labelFor(7));
        assertEquals(Color.parseColor("#FF4F4F"), OnlineStatus.colorFor(10));
        assertEquals(Color.parseColor("#333333"), OnlineStatus.colorFor(-1000));
        assertEquals(Color.parseColor("#999999"), OnlineStatus.colorFor(7));
    }

    @Test
    public void videoSizeKeepsOnlyLandscapeAndAgeCountsReachedBirthdays() {
        // The trailing width:height pair is kept only when it is landscape, so 1280 by 720 gives
        // "1280:720". A portrait pair, a single field or non-numeric fields each give "0".
        assertEquals("1280:720", VideoHelper.parseVideoSize("v:1280:720"));
        assertEquals("0", VideoHelper.parseVideoSize("720:1280"));
        assertEquals("0", VideoHelper.parseVideoSize("1280"));
        assertEquals("0", VideoHelper.parseVideoSize("a:b"));

        // The birth date is exactly 24 years before today, so the birthday has been reached and
        // the age is 24. Moving it one day later puts the birthday still ahead, and the age drops
        // to 23.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -24);
        assertEquals(24, AgeUtils.calculateAge(birth.getTime()));
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(23, AgeUtils.calculateAge(birth.getTime()));
    }

    @Test
    public void singleLiveEventDeliversEachValueToOneObserverOnly() {
        // A minimal owner whose registry is moved to RESUMED below. LiveData delivers only to
        // observers whose owner is at least STARTED, so without that step nothing would arrive.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        // The cast gives back the registry held by the anonymous owner, since its field cannot be
        // reached from here otherwise.
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        registry.setCurrentState(Lifecycle.State.RESUMED);
        List<String> seen = new ArrayList<>();
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        event.observe(owner, seen::add);
        // This observer would record each value with a 2 appended. No such value appears, so each
        // value reaches only one of the two observers, the one that stores it unchanged.
        event.observe(owner, value -> seen.add(value + "2"));

        event.setValue("a");
        event.setValue("b");
        assertEquals(List.of("a", "b"), seen);
    }
}
