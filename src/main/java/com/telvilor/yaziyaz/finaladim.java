/*
 * Shows the bitmap held in the static field bitmap and saves it as a PNG file each time the save
 * button is pressed. The field has to be set by the screen that starts this one, before starting
 * it. Files go into the resimyazi_ve_efekt folder under external storage, and each press writes a
 * new file. If the folder is absent or writing fails, the exception is caught and reported in a
 * toast instead.
 */
package com.telvilor.yaziyaz;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Last screen. Shows the snapshot that yaziikincipage put in bitmap and saves it into the
 * resimyazi_ve_efekt folder that the editor made.
 */
public class finaladim extends AppCompatActivity {
    /**
     * Static, so the caller can fill it before starting this activity; it is read both when the
     * screen is shown and on every save.
     */
    public static Bitmap bitmap;
    ImageView sonresim;
    Button kaydet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finaladim);
        sonresim=(ImageView)findViewById(R.id.sonresim);
        kaydet=(Button)findViewById(R.id.kaydet);
        sonresim.setImageBitmap(bitmap);
        kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // yaziikincipage made this folder when it opened.
                File folder = new File(Environment.getExternalStorageDirectory() + "/resimyazi_ve_efekt");
                // The millisecond timestamp in the name makes each press write a separate file
                // rather than overwrite the last one.
                File dosya = new File(folder, "resim_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(dosya)) {
                    // PNG is lossless, so compress ignores the quality value of 100 here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Toast.makeText(finaladim.this, "Kaydedildi: " + dosya.getAbsolutePath(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any failure, such as a missing folder, ends up here and shows the message
                    // instead of crashing the screen.
                    Toast.makeText(finaladim.this, "Kaydedilemedi: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
