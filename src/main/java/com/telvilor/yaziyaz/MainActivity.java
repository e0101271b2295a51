/*
 * Lets the user pick an image through the system content chooser and hands it to the editor. The
 * button starts a GET_CONTENT pick for any image type with request code RESIM_SEC.
 * onActivityResult reads the returned content URI, decodes it into the static
 * yaziikincipage.gelenresim and only then starts yaziikincipage, so the editor's input is already
 * in place when it opens.
 */
package com.telvilor.yaziyaz;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

/**
 * Launcher screen. Asks for a photo, decodes it into yaziikincipage.gelenresim and opens the editor.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Tags the pick so onActivityResult can tell its result apart; results carrying any other
     * request code are ignored.
     */
    static final int RESIM_SEC = 1;
    Button resimsec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        resimsec=(Button)findViewById(R.id.resimsec);
        resimsec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The chosen image does not come back here; it arrives later through
                // onActivityResult.
                startActivityForResult(intent,RESIM_SEC);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, stays on this screen.
        if (requestCode != RESIM_SEC || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream whether or not decoding succeeds; if the bytes are
        // not an image, decodeStream returns null and that null is what gets stored.
        try (InputStream akis = getContentResolver().openInputStream(data.getData())) {
            yaziikincipage.gelenresim = BitmapFactory.decodeStream(akis);
        } catch (Exception e) {
            // A failed read only logs the message and stays on this screen without opening the
            // editor.
            Log.d("MainActivity", "Resim okunamadı: " + e.getMessage());
            return;
        }
        startActivity(new Intent(MainActivity.this,yaziikincipage.class));
    }
}
