/*
 * Robolectric tests that drive yaziikincipage through its buttons, dialogs and touch events.
 * Before each test a fresh editor is built over a 100x100 bitmap whose left half is black and
 * right half white. It is placed in gelenresim first, because the editor is expected to show it on
 * creation. The helpers press a view and take the newest dialog, add a text through the add
 * dialog, and build raw multi-pointer MotionEvents. The tests cover adding and styling texts,
 * hiding and showing the two images, drag and pinch, blur and restore, and the finish path into
 * finaladim, including the saved file.
 */
package com.telvilor.yaziyaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class yaziikincipageTest {
    yaziikincipage editor;
    /**
     * The piccontent layout holds two children before any text is added, so each added text shows
     * up as a third or later child.
     */
    RelativeLayout icerik;

    @Before
    public void ac() {
        // Left half black, right half white: a hard edge that a blur must soften.
        Bitmap resim = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        resim.eraseColor(Color.WHITE);
        for (int x = 0; x < 50; x++) for (int y = 0; y < 100; y++) resim.setPixel(x, y, Color.BLACK);
        // Set before buildActivity, because the tests expect both image views to show this exact
        // object right after setup.
        yaziikincipage.gelenresim = resim;
        editor = Robolectric.buildActivity(yaziikincipage.class).setup().get();
        icerik = editor.findViewById(R.id.piccontent);
    }

    Dialog bas(int id) {
        editor.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    TextView yaziEkle(String yazi) {
        Dialog dialog = bas(R.id.tetxtadd);
        ((EditText) dialog.findViewById(R.id.edittextviewyaziekle)).setText(yazi);
        dialog.findViewById(R.id.tamam).performClick();
        // Relies on the text being appended last among the layout's children.
        return (TextView) icerik.getChildAt(icerik.getChildCount() - 1);
    }

    ImageView resim(int id) {
        return editor.findViewById(id);
    }

    Bitmap gosterilen(int id) {
        return ((BitmapDrawable) resim(id).getDrawable()).getBitmap();
    }

    @Test
    public void editorResmiGosterirVeKlasoruAcar() {
        assertEquals("BİTİR", ((TextView) editor.findViewById(R.id.toolbartext)).getText().toString());
        assertSame(yaziikincipage.gelenresim, gosterilen(R.id.resmbyk));
        assertSame(yaziikincipage.gelenresim, gosterilen(R.id.kucukresim));
        // The folder must exist after setup, because finaladim writes into it without creating it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "resimyazi_ve_efekt").isDirectory());
    }

    @Test
    public void tamamYaziEklerIptalEklemez() {
        assertEquals("Merhaba", yaziEkle("Merhaba").getText().toString());
        // 3 means the two initial children plus the one added text; the Cancel press below must
        // leave it at 3.
        assertEquals(3, icerik.getChildCount());
        Dialog dialog = bas(R.id.tetxtadd);
        dialog.findViewById(R.id.iptal).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, icerik.getChildCount());
    }

    @Test
    public void yaziYokkenUyariVerir() {
        // With no text added, the style, colour and stripe buttons each show an AlertDialog
        // warning instead of their picker, and nothing is added to the layout.
        for (int id : new int[] {R.id.txtstyle, R.id.txtcolor, R.id.txtserit}) {
            assertTrue(bas(id) instanceof AlertDialog);
        }
        assertEquals(2, icerik.getChildCount());
    }

    @Test
    public void stilSonYaziyaFontVerir() {
        yaziEkle("bir");
        TextView son = yaziEkle("iki");
        Dialog dialog = bas(R.id.txtstyle);
        Button styleuc = dialog.findViewById(R.id.styleuc);
        // The two style buttons carry different typefaces, so the assertSame below can only pass
        // if the clicked button's typeface went to the last text, "iki".
        assertNotSame(((Button) dialog.findViewById(R.id.stylebir)).getTypeface(), styleuc.getTypeface());
        styleuc.performClick();
        assertSame(styleuc.getTypeface(), son.getTypeface());
        assertFalse(dialog.isShowing());
    }

    ColorPicker renkSec(int buton) {
        Dialog dialog = bas(buton);
        ColorPicker picker = dialog.findViewById(R.id.picker1);
        picker.setColor(Color.RED);
        dialog.findViewById(R.id.tamma).performClick();
        return picker;
    }

    @Test
    public void yaziRengi() {
        TextView yazi = yaziEkle("renk");
        // The expected colour is read back from the picker after confirming, not taken from
        // Color.RED.
        int renk = renkSec(R.id.txtcolor).getColor();
        assertEquals(renk, yazi.getCurrentTextColor());
        // The chosen colour differs from white, so a text left in white cannot pass the comparison
        // above.
        assertTrue(renk != Color.WHITE);
    }

    @Test
    public void seritRengi() {
        TextView yazi = yaziEkle("serit");
        int renk = renkSec(R.id.txtserit).getColor();
        assertEquals(renk, ((ColorDrawable) yazi.getBackground()).getColor());
        // The stripe colour is fully opaque and not black, so a default black background cannot
        // pass.
        assertTrue(Color.alpha(renk) == 255 && renk != Color.BLACK);
    }

    @Test
    public void gizleGoster() {
        Button kucuk = editor.findViewById(R.id.dletekckpic);
        Button buyuk = editor.findViewById(R.id.dletebybpic);
        kucuk.performClick();
        buyuk.performClick();
        // Each toggle press hides its image and switches its label from SİL to EKLE; a second
        // press on the small one shows it again with SİL.
        assertEquals(View.INVISIBLE, resim(R.id.kucukresim).getVisibility());
        assertEquals(View.INVISIBLE, resim(R.id.resmbyk).getVisibility());
        assertEquals("KÜÇÜK RESMİ EKLE", kucuk.getText().toString());
        assertEquals("BÜYÜK RESMİ EKLE", buyuk.getText().toString());
        kucuk.performClick();
        assertEquals(View.VISIBLE, resim(R.id.kucukresim).getVisibility());
        assertEquals("KÜÇÜK RESMİ SİL", kucuk.getText().toString());
    }

    /**
     * Builds an event with one pointer per x,y pair, with ids 0, 1 and so on; for example
     * dokun(ACTION_MOVE, 0, 0, 40, 0) gives two pointers 40 pixels apart.
     */
    static MotionEvent dokun(int eylem, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // The fixed arguments are zero times, meta and button state, precision 1, and zero device,
        // edge flags, source and flags; only action, pointers and coordinates matter to the
        // listener.
        return MotionEvent.obtain(0, 0, eylem, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * A pointer-down whose index bits name pointer 1, meaning a second finger landing;
     * getActionMasked strips the index and sees ACTION_POINTER_DOWN.
     */
    static final int IKINCI_PARMAK = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /**
     * Both measured distances are multiplied by the same current scale, so the new scale is old ×
     * sonra / once: 1 × 40/20 = 2 on the first pinch, then 2 × 20/40 = 1 on the second.
     */
    float kiskac(View v, float once, float sonra) {
        v.dispatchTouchEvent(dokun(MotionEvent.ACTION_DOWN, 0, 0));
        v.dispatchTouchEvent(dokun(IKINCI_PARMAK, 0, 0, once, 0));
        v.dispatchTouchEvent(dokun(MotionEvent.ACTION_MOVE, 0, 0, sonra, 0));
        v.dispatchTouchEvent(dokun(MotionEvent.ACTION_UP, 0, 0));
        return v.getScaleX();
    }

    @Test
    public void surukleVeYakinlastir() {
        ImageView kucuk = resim(R.id.kucukresim);
        float x = kucuk.getX(), y = kucuk.getY();
        kucuk.dispatchTouchEvent(dokun(MotionEvent.ACTION_DOWN, 10, 10));
        kucuk.dispatchTouchEvent(dokun(MotionEvent.ACTION_MOVE, 40, 25));
        kucuk.dispatchTouchEvent(dokun(MotionEvent.ACTION_UP, 40, 25));
        // The finger moved from 10,10 to 40,25, so the image must follow by exactly 30 right and
        // 15 down from where it started.
        assertEquals(x + 30, kucuk.getX(), 0.01);
        assertEquals(y + 15, kucuk.getY(), 0.01);

        TextView yazi = yaziEkle("zum");
        assertEquals(2f, kiskac(yazi, 20, 40), 0.01);
        assertEquals(1f, kiskac(yazi, 40, 20), 0.01);
    }

    @Test
    public void bitirFinaladimdaGosterirVeKaydeder() {
        yaziEkle("son");
        // Pressing BİTİR must start finaladim with a snapshot the size of piccontent and finish
        // the editor.
        editor.findViewById(R.id.toolbartext).performClick();
        Intent acilan = shadowOf(editor).getNextStartedActivity();
        assertEquals(finaladim.class.getName(), acilan.getComponent().getClassName());
        assertEquals(icerik.getWidth(), finaladim.bitmap.getWidth());
        assertEquals(icerik.getHeight(), finaladim.bitmap.getHeight());
        assertTrue(editor.isFinishing());

        finaladim son = Robolectric.buildActivity(finaladim.class, acilan).setup().get();
        assertSame(finaladim.bitmap, ((BitmapDrawable) ((ImageView) son.findViewById(R.id.sonresim)).getDrawable()).getBitmap());
        son.findViewById(R.id.kaydet).performClick();
        File[] dosyalar = new File(Environment.getExternalStorageDirectory(), "resimyazi_ve_efekt").listFiles();
        // One press of the save button must leave exactly one file in the folder, and decoding it
        // gives back the snapshot's width.
        assertEquals(1, dosyalar.length);
        assertEquals(icerik.getWidth(), BitmapFactory.decodeFile(dosyalar[0].getPath()).getWidth());
    }

    @Test
    public void menuIslemlerFinaladimiAcar() {
        // Cleared first, so the height check below can only pass if the menu item stored a new
        // snapshot.
        finaladim.bitmap = null;
        shadowOf(editor).clickMenuItem(R.id.islemler);
        assertEquals(finaladim.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(icerik.getHeight(), finaladim.bitmap.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bulaniklikVeOrijinal() throws Exception {
        Dialog dialog = bas(R.id.picblurbacground);
        dialog.findViewById(R.id.blurbir).performClick();
        // The blurred bitmap arrives asynchronously; this polls for up to 500 rounds of 10 ms,
        // idling the main looper each time, until resmbyk shows something other than the original.
        for (int i = 0; i < 500 && gosterilen(R.id.resmbyk) == yaziikincipage.gelenresim; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bulanik = gosterilen(R.id.resmbyk);
        // The sharp edge has become a gradient of many grey levels.
        java.util.Set<Integer> tonlar = new java.util.HashSet<>();
        // The source row holds only two red levels, 0 and 255; more than 20 distinct levels along
        // the middle row shows that the edge became a gradient.
        for (int x = 0; x < bulanik.getWidth(); x++) tonlar.add(Color.red(bulanik.getPixel(x, bulanik.getHeight() / 2)));
        assertTrue("tonlar: " + tonlar.size(), tonlar.size() > 20);
        // Blur applies only to the large image; the small one keeps the original object.
        assertSame(yaziikincipage.gelenresim, gosterilen(R.id.kucukresim));

        dialog = bas(R.id.picblurbacground);
        // The original option puts gelenresim itself back into both image views.
        dialog.findViewById(R.id.original).performClick();
        assertSame(yaziikincipage.gelenresim, gosterilen(R.id.resmbyk));
        assertSame(yaziikincipage.gelenresim, gosterilen(R.id.kucukresim));
    }
}
