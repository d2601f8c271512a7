/*
 * Drives WizardActivity through its whole flow under Robolectric: it types into the form, clicks
 * buttons, sends fake heart-rate events and touches the feelings board, then checks which fragment
 * is shown and what the session holds. Each action ends by idling the main looper, because
 * fragment transactions and posted work run only then. The helpers at the bottom wrap these steps
 * and read views by id from whichever screen is current.
 */
package br.com.welsavex.natura;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.*;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.*;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.welsavex.natura.activities.WizardActivity;
import br.com.welsavex.natura.data.PersonSession;
import br.com.welsavex.natura.fragments.*;
import br.com.welsavex.natura.model.Person;
import br.com.welsavex.natura.view.ImageObject;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WizardTest {

    private WizardActivity mActivity;
    /**
     * A sensor that Robolectric's SensorManager shadow can report; it is added in startWizard,
     * before the heartbeat screen looks up the default heart-rate sensor in its onResume.
     */
    private final Sensor mHeartRateSensor = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);

    @Before
    public void startWizard() {
        // The session is a process-wide singleton that outlives each test; the refusal test
        // asserts the person stays null, so a person left by an earlier test would break it.
        PersonSession.getInstance().setPerson(null);
        mActivity = Robolectric.buildActivity(WizardActivity.class).setup().get();
        shadowOf((SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE)).addSensor(mHeartRateSensor);
    }

    @Test
    public void registerSavesVisitorAndMovesToHeartbeatScreen() {
        // The digits are typed bare; the stored birthday is expected back as 01/02/1990.
        register("Ana", "ana@example.com", "01021990", R.id.gender_male_button);
        Person person = PersonSession.getInstance().getPerson();
        // One joined string, so a failure shows every field at once.
        assertEquals("Ana ana@example.com 01/02/1990 MALE",
                person.getName() + " " + person.getEmail() + " " + person.getBirthday() + " " + person.getGender());
        assertTrue(shownScreen() instanceof HeartbeatTextFragment);

        // After popping, the form must come back with the typed name and the male button still
        // selected.
        back();
        assertTrue(shownScreen() instanceof FormFragment);
        assertEquals("Ana", text(R.id.name_edit_text));
        assertTrue(mActivity.findViewById(R.id.gender_male_button).isSelected());
    }

    @Test
    public void invalidFieldShowsItsAlertAndSavesNothing() {
        // Each row holds name, email, birthday digits and the exact alert message expected; the
        // third row has only six digits.
        String[][] refused = {
                {"", "ana@example.com", "01021990", "O campo Nome deve ser preenchido."},
                {"Ana", "ana@", "01021990", "O e-mail informado é inválido."},
                {"Ana", "ana@example.com", "010219", "O campo Aniversário deve ser preenchido"}};
        for (String[] fields : refused) {
            register(fields[0], fields[1], fields[2], R.id.gender_female_button);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(fields[3], shadowOf(alert).getMessage().toString());
            // Dismissed before the next row retypes the same form, which stays shown between rows.
            alert.dismiss();
            // A refused form must leave the session person unset and the form on screen.
            assertNull(PersonSession.getInstance().getPerson());
            assertTrue(shownScreen() instanceof FormFragment);
        }
    }

    @Test
    public void heartRateReadingShowsResult() {
        register("Ana", "ana@example.com", "01021990", R.id.gender_female_button);
        measure(95);
        assertTrue(shownScreen() instanceof MonitorResultFragment);
        // Expected for 95 bpm with a female visitor: progress 35, the reading itself, and the
        // feminine status words and question.
        assertEquals(35, ((SeekBar) mActivity.findViewById(R.id.seek_bar)).getProgress());
        assertEquals("95 calma agitada", text(R.id.heartbeart_result_text_view) + " " + statusWords());
        assertEquals("Você está se sentindo um pouco agitada?", text(R.id.text_feeling_result));
        // Reference color is the middle pixel of the gradient bar image; the reading's text color
        // must equal it.
        Bitmap bar = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.barrinha_degrade);
        int barColor = bar.getPixel(bar.getWidth() / 2, bar.getHeight() / 2);
        assertEquals(barColor, resultColor());
    }

    @Test
    public void tappedFeelingIsStoredAndWizardWaitsForPrinting() {
        register("Ana", "ana@example.com", "01021990", R.id.gender_female_button);
        // Next then back leaves the result screen and shows it again, so the lifecycle callback
        // refills it on resume before the board is opened.
        measure(80);
        next();
        back();
        ViewGroup board = openFeelingsBoard();
        // Seven icons are expected, each with its center inside the board's bounds.
        assertEquals(7, board.getChildCount());
        for (int i = 0; i < 7; i++) {
            Point center = center(board.getChildAt(i));
            assertTrue(new Rect(0, 0, board.getWidth(), board.getHeight()).contains(center.x, center.y));
        }
        ImageObject first = (ImageObject) board.getChildAt(0), second = (ImageObject) board.getChildAt(1);
        tap(board, first);
        assertTrue(first.isSelected());
        // Tapping the second icon must unselect the first: only one feeling is selected at a time.
        tap(board, second);
        assertFalse(first.isSelected());
        assertTrue(second.isSelected());

        next();
        // assertSame: the session must hold the very Emotion object of the tapped icon.
        assertSame(second.getEmotion(), PersonSession.getInstance().getEmotion());
        assertTrue(shownScreen() instanceof WaitingForPrintingFragment);
        // The waiting screen's root view is expected to be the TextView itself.
        assertEquals(mActivity.getString(R.string.waiting_for_printing), ((TextView) shownScreen().getView()).getText().toString());
    }

    @Test
    public void maleVisitorGetsMaleWordsAndFeelings() {
        register("Rui", "rui@example.com", "01021990", R.id.gender_male_button);
        measure(90);
        assertEquals("calmo agitado", statusWords());
        assertEquals("Você está se sentindo um pouco calmo?", text(R.id.text_feeling_result));
        // Back returns to the heartbeat screen, whose onResume registers the sensor again, so the
        // 60 bpm reading replaces the first and its color is checked.
        back();
        measure(60);
        assertEquals(Color.parseColor("#755847"), resultColor());

        ViewGroup board = openFeelingsBoard();
        // The expected off image of each child, in child order.
        int[] maleSet = {R.mipmap.acolhido_off, R.mipmap.amoroso, R.mipmap.confiante, R.mipmap.energizado,
                R.mipmap.grato, R.mipmap.poderoso, R.mipmap.tranquilo_off};
        for (int i = 0; i < 7; i++) {
            assertEquals(maleSet[i], ((ImageObject) board.getChildAt(i)).getEmotion().getOffImage());
        }
        // Next with no feeling tapped must show a toast and stay on the board.
        next();
        assertEquals("Selecione um sentimento", ShadowToast.getTextOfLatestToast());
        assertTrue(shownScreen() instanceof FloatingFeelingsFragment);
    }

    private ViewGroup openFeelingsBoard() {
        next();
        // Advances the looper's clock by 3000 ms so delayed work posted for the board, such as
        // physics steps, has run before icons are checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        return mActivity.findViewById(R.id.physics_layout);
    }

    private void register(String name, String email, String birthdayDigits, int genderButton) {
        ((TextView) mActivity.findViewById(R.id.name_edit_text)).setText(name);
        ((TextView) mActivity.findViewById(R.id.email_edit_text)).setText(email);
        ((TextView) mActivity.findViewById(R.id.birthday_edit_text)).setText(birthdayDigits);
        // Gender first, so it is already set when register reads the form.
        mActivity.findViewById(genderButton).performClick();
        mActivity.findViewById(R.id.register_button).performClick();
        // Runs what the register click queued, the alert or the move to the heartbeat screen,
        // before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private void measure(float bpm) {
        // Delivered to every registered listener, so only a resumed heartbeat screen reacts.
        shadowOf((SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(mHeartRateSensor, new float[] {bpm}).build());
        shadowOf(getMainLooper()).idle();
    }

    private void next() {
        mActivity.findViewById(R.id.next_button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** What Activity.onBackPressed does, which Robolectric's shadow replaces with finish(). */
    private void back() {
        // Asynchronous: the pop takes effect on the idle below.
        mActivity.getFragmentManager().popBackStack();
        shadowOf(getMainLooper()).idle();
    }

    private Point center(View icon) {
        // getX and getY include translation, so this is where the physics last placed the icon.
        return new Point((int) icon.getX() + icon.getWidth() / 2, (int) icon.getY() + icon.getHeight() / 2);
    }

    private void tap(ViewGroup board, View icon) {
        Point center = center(icon);
        // DOWN then UP at one point, sent through the board so it reaches the child under that
        // point and its touch listener.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, center.x, center.y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, center.x, center.y, 0));
    }

    private Fragment shownScreen() {
        // moveToScreen always replaces this container, so the fragment found here is the current
        // screen.
        return mActivity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private int resultColor() {
        return ((TextView) mActivity.findViewById(R.id.heartbeart_result_text_view)).getCurrentTextColor();
    }

    private String statusWords() {
        return text(R.id.left_status_text_view) + " " + text(R.id.right_status_text_view);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the current screen has no view with that id.
     */
    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }
}
