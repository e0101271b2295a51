/*
 * Robolectric tests of the launcher flow and the way back to it. A helper presses the pick button
 * and checks that the recorded intent asks for an image through GET_CONTENT. A successful result
 * is simulated by registering an in-memory PNG with the shadow content resolver under a content
 * URI. The tests check that this opens the editor with the decoded size, that a cancelled result
 * starts nothing, and that pressing back in the editor reopens MainActivity.
 */
package com.telvilor.yaziyaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Presses RESİM SEÇ and returns the pick Intent that MainActivity asked for.
    static Intent resimSec(MainActivity main) {
        main.findViewById(R.id.resimsec).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so a later call returns
        // only activities started after the pick.
        Intent secim = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, secim.getAction());
        assertEquals("image/*", secim.getType());
        return secim;
    }

    @Test
    public void secilenResimEditoruAcar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent secim = resimSec(main);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40x30 RGB image is encoded with desktop ImageIO to get real PNG bytes; the same
        // 40 and 30 are then checked on the bitmap BitmapFactory decodes.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://resimler/1");
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        // receiveResult delivers the result to onActivityResult with the request code that went
        // out with secim, so RESIM_SEC matches.
        shadowOf(main).receiveResult(secim, Activity.RESULT_OK, new Intent().setData(uri));

        assertEquals(40, yaziikincipage.gelenresim.getWidth());
        assertEquals(30, yaziikincipage.gelenresim.getHeight());
        assertEquals(yaziikincipage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void iptalEdilenSecimdeKalir() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).receiveResult(resimSec(main), Activity.RESULT_CANCELED, null);
        // null means nothing was started after the pick, so a cancelled result does not open the
        // editor.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void geriMainActivityAcar() {
        // The editor is built with whatever gelenresim is set at that point; only the back
        // navigation to MainActivity and finishing the editor are checked.
        yaziikincipage editor = Robolectric.buildActivity(yaziikincipage.class).setup().get();
        editor.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
