/*
 * Robolectric test of binding a car plate. From the mine tab's park menu, a member with no car
 * reaches the binding screen and types the plate on the screen's own keyboard. The plate is
 * refused at six characters and bound at seven, and the personal info screen then shows it. press
 * drives that keyboard by calling its action listener, so no touch on the keyboard view is needed.
 */
package com.zallato.town.module.mine.more.info.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.zallato.town.module.mine.MineJobsTest.openMine;
import static com.zallato.town.module.mine.MineJobsTest.opens;
import static com.zallato.town.module.mine.MineJobsTest.readyToClick;
import static com.zallato.town.module.mine.MineJobsTest.text;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.mine.more.info.MineInfoActivity;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.CarInputView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ParkBindJobsTest extends TownTestBase {

    @After
    public void leaveClicksReady() {
        readyToClick();
    }

    /** Taps the keys of the plate keyboard that bear the labels. */
    private static void press(KeyboardView keyboard, String... labels) {
        // KeyboardView hands out its listener only through a protected getter, so the getter is
        // called by reflection; the same listener serves every label.
        KeyboardView.OnKeyboardActionListener listener = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        for (String label : labels) {
            Keyboard.Key pressed = null;
            // Every key is scanned, so when two keys bear the same label, the last one is pressed.
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.label != null && label.contentEquals(key.label)) {
                    pressed = key;
                }
            }
            assertNotNull("no key " + label, pressed);
            // Sends the key's first code together with its whole code array, as a tap on that key
            // would.
            listener.onKey(pressed.codes[0], pressed.codes);
        }
    }

    @Test
    public void aCarBoundWithThePlateKeyboardShowsInThePersonalInfo() {
        MainActivity main = startSignedIn("13717000051");
        String memberId = GlobalData.getInstance().getMemberId();
        Fragment mine = openMine(main);
        waitForReplies();
        // No car yet: the park menu opens the binding.
        readyToClick();
        mine.getView().findViewById(R.id.ll_menu_park).performClick();
        ParkBindActivity bind = waitForStarted(ParkBindActivity.class);

        EditText plate = ((CarInputView) bind.findViewById(R.id.view_car_input)).getEditText();
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP touch at 5, 5 inside the plate field brings up the plate keyboard, which
        // must then be visible.
        plate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        KeyboardView keyboard = bind.findViewById(R.id.keyboardView);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Six keys give the six-character text shown in the field.
        press(keyboard, "京", "A", "1", "2", "3", "4");
        assertEquals("京A1234", plate.getText().toString());

        // Six characters are not a plate.
        readyToClick();
        click(bind, R.id.tv_confirm);
        assertEquals("请输入完整车牌号", lastToast());
        // Refused before any request is made: the backend holds no car for the member.
        assertTrue(backend.store().match("cars", "memberId", memberId).isEmpty());

        // A seventh character completes the plate, and the bind screen finishes once the plate is
        // saved.
        press(keyboard, "5");
        readyToClick();
        click(bind, R.id.tv_confirm);
        waitUntil("the car to be bound", bind::isFinishing);
        // The backend stores the plate as typed, without a separator.
        assertEquals("京A12345", backend.store().first("cars", "memberId", memberId).get("carNo").getAsString());

        readyToClick();
        mine.getView().findViewById(R.id.iv_header).performClick();
        MineInfoActivity info = waitForStarted(MineInfoActivity.class);
        waitForReplies();
        // The info screen shows the stored plate with a dot after its first two characters, and it
        // stays open.
        assertEquals("京A.12345", text(info.getWindow().getDecorView(), R.id.et_car_no));
        assertFalse(info.isFinishing());
        // Personal info offers the binding too.
        assertEquals(ParkBindActivity.class.getName(), opens(info.findViewById(R.id.ll_car_no)));
    }
}
