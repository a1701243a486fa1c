/*
 * Checks the coin shop's SMS buttons and how incoming SMS messages credit coins. The shop is
 * opened from the play screen, and each purchase button must start an SMSTO intent to its own
 * short number. receive builds a GSM SMS-DELIVER PDU by hand and broadcasts it as SMS_RECEIVED.
 * The tests then check that only the expected reply from a known number changes the coins, and
 * that the confirmation dialog is started from the menu.
 */
package uz.fonus.zukko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static uz.fonus.zukko.Play.text;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    @Test
    public void coinButtonsOpenTheSmsAppAndComingBackAsksToWait() {
        PlayingActivity playing = Play.start().get();
        playing.coinsButton.performClick();
        ActivityController<TangalarActivity> shop = Play.open(TangalarActivity.class, playing);
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
        // Numbers are matched to buttons by index: the first button must text the first number,
        // and so on.
        String[] numbers = {"7375", "6365", "1315", "8385"};
        for (int i = 0; i < 4; i++) {
            shop.get().findViewById(buttons[i]).performClick();
            Intent sms = shadowOf(shop.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:" + numbers[i], sms.getDataString());
            assertEquals("ZUKKO", sms.getStringExtra("sms_body"));
        }
        // Stopping and restarting the shop stands for coming back from the SMS app. Play.open
        // fails unless that return starts SMSAnswerDialog, so the open itself is the check.
        shop.pause().stop().restart();
        Play.open(SMSAnswerDialog.class, shop.get());
    }

    @Test
    public void tangaReplyFromAShortNumberCreditsCoins() {
        Play.save(0, 5);
        PlayingActivity playing = Play.start().get();
        receive("7375", "TANGA");
        // A TANGA reply from 7375 adds 150 to the saved 5, giving 155 in memory, on the coin
        // button and in preferences.
        assertEquals(155, GameApplication.COINS);
        assertEquals("155", playing.coinsButton.getText().toString());
        assertEquals(155, PreferenceManager.getDefaultSharedPreferences(playing).getInt("COINS", -1));
        // The confirmation dialog is started from the menu activity left behind the play screen,
        // not from the play screen.
        HisobToldirildiDialog dialog = Play.open(HisobToldirildiDialog.class, Play.main.get()).get();
        assertEquals("Hisobingiz 150 tangaga to'ldirildi!", text(dialog, R.id.hisob));
    }

    @Test
    public void otherMessagesCreditNothing() {
        Play.save(0, 5);
        PlayingActivity playing = Play.start().get();
        // One message has the right text from an unknown number, the other the wrong text from a
        // known one. Neither may credit or start anything.
        receive("1234", "TANGA");
        receive("7375", "SALOM");
        assertEquals(5, GameApplication.COINS);
        assertEquals("5", playing.coinsButton.getText().toString());
        assertNull(shadowOf(Play.main.get()).getNextStartedActivity());
    }

    /** Delivers an incoming SMS as the system does, in a GSM SMS-DELIVER PDU. */
    private static void receive(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);                       // no service centre address
        pdu.write(0x04);                    // SMS-DELIVER
        // The address length counts digits, not bytes: four for "7375".
        pdu.write(from.length());
        pdu.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            // Digits are packed two per byte, the second digit in the high half. "7375" becomes
            // 0x37 then 0x57; an odd last digit gets 0xF in its high half.
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0);                       // protocol
        pdu.write(0);                       // GSM 7-bit alphabet
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x71, 0x21, 0, 0, 0});
        // The length is counted in characters (septets), not in the packed bytes that follow.
        pdu.write(text.length());
        int bits = 0;
        int septets = 0;
        // Each character adds seven bits above the ones left over, and every full byte is written
        // out. For "TANGA", T leaves 7 bits, A brings 14, so 0xD4 is written and 6 bits stay. Five
        // characters, 35 bits, give five bytes.
        for (char c : text.toCharArray()) {
            septets |= c << bits;
            for (bits += 7; bits >= 8; bits -= 8, septets >>= 8) pdu.write(septets & 0xFF);
        }
        if (bits > 0) pdu.write(septets);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Runs pending main-looper work so the broadcast reaches its receivers before the caller
        // asserts.
        Play.idle(0);
    }
}
