/*
 * Holds one fuel record of distance, fuel amount and unit flag and moves it to and from a private
 * app file as raw binary. save2File writes the public fields and loadFromFile reads them back into
 * the same fields, so both must keep the same field order.
 */
package com.example.vorlspritverbaruch;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SpritverbrauchIO {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * These defaults stay in place on a no-argument instance whose load fails before reaching a
     * field.
     */
    public double kilometer = 0.0;
    public double liter = 0.0;
    public boolean europa = true;

    public SpritverbrauchIO() {
    }

    public SpritverbrauchIO( double kilometer, double liter, boolean europa)  {
        this.kilometer = kilometer;
        this.liter = liter;
        this.europa = europa;
    }

    public boolean loadFromFile ( Context context, String filename)   {
        FileInputStream fin = null;
        DataInputStream din = null;
        boolean success = false;

        try {
            fin = context.openFileInput( filename);
            din = new DataInputStream( fin);

            // Reads 8 bytes per double and 1 byte for the flag, so a file shorter than 17 bytes
            // ends in an IOException and returns false, with any fields read before the failure
            // already overwritten.
            kilometer = din.readDouble();
            liter = din.readDouble();
            europa = din.readBoolean();
            success = true;
        } catch (IOException e) {
            Log.e(TAG,"loadFromFile, Error in loadfromFile student");
        }
        // Dateien in jedem Fall wieder schließen
        finally {
            try{
                if ( fin != null)
                    fin.close();
                if ( din != null)
                    din.close();
            } catch (IOException e) {
                System.console().printf("Error in finally-block", e);
            }
        }
        return success;
    }

    public boolean save2File ( Context context, String filename) {
        FileOutputStream fout = null;
        DataOutputStream dout = null;
        boolean success = false;

        try {
            // MODE_PRIVATE replaces any existing file, so each save keeps only the latest record.
            fout = context.openFileOutput( filename, Context.MODE_PRIVATE);
            dout = new DataOutputStream( fout);

            dout.writeDouble( kilometer);
            dout.writeDouble( liter);
            dout.writeBoolean( europa);

            success = true;
            Log.i(TAG,"SpritverbrauchIO: gespeichert");
        }
        catch ( IOException e) {
            Log.e(TAG,"SpritverbrauchIO: Error in save2File");
        }
        finally {

            try {
                if ( fout != null )
                    fout.close();
                if ( dout != null )
                    dout.close();
            } catch(IOException e) {
                Log.e(TAG,"SpritverbrauchIO: Error in finnayl-Block (save)");
            }
        }
        return success;
    }
}
