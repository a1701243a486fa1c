/*
 * Receives incoming SMS broadcasts and credits coins when a message body is exactly TANGA from one
 * of four known sender numbers, each worth a fixed amount. On a match it adds to the shared coin
 * count and saves through the menu's instance. It then refreshes the game screen's coins button,
 * opens the top-up dialog through the menu, and stops.
 */
package uz.fonus.zukko;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Key under which the SMS broadcast carries its raw PDUs, one byte array per message part.
     */
    public static final String SMS_BUNDLE = "pdus";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle intentExtras = intent.getExtras();

        if (intentExtras != null) {
            Object[] sms = (Object[]) intentExtras.get(SMS_BUNDLE);

            final PlayingActivity playing = PlayingActivity.instance();
            final MainActivity main = MainActivity.instance();

            // Credits coins when a "TANGA" reply arrives from one of the known short numbers
            for (int i = 0; i < sms.length; i++) {
                // Each PDU is parsed separately, so a body split over several parts is checked
                // part by part and must equal TANGA within one part.
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) sms[i]);
                String smsBody = smsMessage.getMessageBody();
                String address = smsMessage.getOriginatingAddress();

                // Matching is exact and case-sensitive on both address and body. The first match
                // credits once and returns, so later PDUs in the same broadcast are not checked.
                // Example: TANGA from 6365 with 100 coins stored leaves 450 and shows the dialog
                // with 350.
                if ((address.equals("7375")) && (smsBody.equals("TANGA"))) {
                    GameApplication.COINS += 150;
                    main.saveCurrents();
                    playing.coinsButton.setText("" + GameApplication.COINS);
                    main.startDialog("150");
                    return;
                }
                if ((address.equals("6365")) && (smsBody.equals("TANGA"))) {
                    GameApplication.COINS += 350;
                    main.saveCurrents();
                    playing.coinsButton.setText("" + GameApplication.COINS);
                    main.startDialog("350");
                    return;
                }
                if ((address.equals("1315")) && (smsBody.equals("TANGA"))) {
                    GameApplication.COINS += 800;
                    main.saveCurrents();
                    playing.coinsButton.setText("" + GameApplication.COINS);
                    main.startDialog("800");
                    return;
                }
                if ((address.equals("8385")) && (smsBody.equals("TANGA"))) {
                    GameApplication.COINS += 2000;
                    main.saveCurrents();
                    playing.coinsButton.setText("" + GameApplication.COINS);
                    main.startDialog("2000");
                    return;
                }
            }
        }
    }
}
