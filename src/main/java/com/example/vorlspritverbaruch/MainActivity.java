/*
 * Calculates fuel consumption from a distance in kilometres and a fuel amount in litres, shown
 * either as litres per 100 km or as miles per gallon. onCreate binds the views and refills inputs
 * and toggles from a saved record through SpritverbrauchIO. The toggle handlers keep the shared
 * europa flag in step with the buttons, and bnaction_click validates, shows the result and saves
 * the inputs.
 */
package com.example.vorlspritverbaruch;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {
    private final String TAG = MainActivity.class.getSimpleName();

    private EditText tkilometer = null;
    private EditText tliter = null;
    private EditText tverbrauch = null;
    private TextView tverror = null;

    private ToggleButton bneuropa = null;
    private ToggleButton bnusa = null;

    /**
     * Selected unit system, true for l/100km and false for miles per gallon; bnaction_click reads
     * it.
     */
    private boolean europa = true;

    private final String FILENAME = "patrol.bin";



    /**
     * One decimal place with at least one integer digit, so 6 shows as "6.0"; reloaded inputs are
     * rounded too, 12.34 coming back as 12.3.
     */
    private DecimalFormat df = new DecimalFormat("##0.0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tkilometer = findViewById( R.id.tkilometer);
        tliter = findViewById( R.id.tliter);
        tverbrauch = findViewById( R.id.tverbrauch);
        bneuropa = findViewById( R.id.bneuropa);
        bnusa = findViewById( R.id.bnusa);
        tverror = findViewById( R.id.tverror);

        europa = true;
        bneuropa.setChecked(europa);

        if ( Basis.FileExists(this, FILENAME)) {
                Basis.showToast(this, "Datei vorhanden");

                SpritverbrauchIO spritverbrauchIO = new SpritverbrauchIO();
                spritverbrauchIO.loadFromFile(this, FILENAME);

                tkilometer.setText( df.format(spritverbrauchIO.kilometer) );
                tliter.setText( df.format(spritverbrauchIO.liter) );
                europa = spritverbrauchIO.europa;
                bneuropa.setChecked( europa);
                bnusa.setChecked( !europa);
         } else {
            Log.e(TAG,"Datei nicht vorhanden");
        }
    }

    /**
     * Keeps the two toggles mutually exclusive: tapping a checked button again unchecks it and
     * switches to the other mode rather than leaving none selected.
     */
    public void bneuropa_click(View view) {
        if ( bneuropa.isChecked()) {
            bnusa.setChecked( false);
            europa = true;
        } else {
            bnusa.setChecked( true);
            europa = false;
        }
    }

    public void bnusa_click(View view) {
        if ( bnusa.isChecked()) {
            bneuropa.setChecked( false);
            europa = false;
        } else {
            bneuropa.setChecked( true);
            europa = true;
        }
    }

    public void bnaction_click(View view) {

        // A NaN result marks text that could not be read as a number; each failed check shows its
        // message and returns before any result or save, leaving the previous result on screen.
        double kilometer = Basis.getDoubleNumber( tkilometer.getText().toString());
        if ( Double.isNaN( kilometer)) {
            tverror.setText( getString( R.string.wrongnumber));
            return;
        }
        if ( kilometer <= 0.0) {
            tverror.setText( getString( R.string.kilometergtnull));
            return;
        }

        double liter = Basis.getDoubleNumber( tliter.getText().toString());
        if ( Double.isNaN( liter)) {
            tverror.setText( getString( R.string.wrongnumber));
            return;
        }
        if ( liter <= 0.0) {
            tverror.setText( getString( R.string.litergtnull));
            return;
        }
        tverror.setText( "");
        if ( europa) {
            // Example: 500 km and 30 l give 100*30/500 = 6.0 l/100km.
            double verbrauch = 100.*liter/kilometer;
            tverbrauch.setText(df.format(verbrauch) + "  l/100km");
        } else {
            // Example: 500 km is about 310.68 miles and 30 l about 7.93 gallons, giving about 39.2
            // miles per gallon.
            double liter2gallone = 3.785411784;
            double kilometer2meilen = 0.62136994937697;
            double meilen = kilometer2meilen * kilometer;
            double gallonen = liter/liter2gallone;
            double verbrauch2meilen = meilen/gallonen;
            tverbrauch.setText( df.format( verbrauch2meilen) + "  Meilen/Gallone");
        }

        // Only reached with both inputs valid and positive; stores the unrounded inputs, not the
        // result.
        SpritverbrauchIO spritverbrauchIO = new SpritverbrauchIO( kilometer, liter, europa);
        spritverbrauchIO.save2File( this, FILENAME);
    }
}
