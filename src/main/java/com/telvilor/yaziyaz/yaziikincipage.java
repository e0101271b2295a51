/*
 * Shows an incoming picture in a large and a small image view, and lets the user place text over
 * it, style that text and blur the large copy. Each text entered in the add dialog becomes a new
 * TextView in the piccontent layout. eklenentext always points to the newest one, so the font,
 * text color and band color dialogs change only that last view. Each blur choice first resets the
 * large image to gelenresim and then hands it to kacderece. On finishing, scren draws the
 * piccontent layout into a bitmap, stores it in finaladim.bitmap and starts finaladim; back leads
 * to MainActivity.
 */
package com.telvilor.yaziyaz;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import java.io.File;

import jp.wasabeef.blurry.Blurry;

public class yaziikincipage extends AppCompatActivity {
    /**
     * Large and small copies of the same incoming picture; only the small one gets a touch
     * listener in onCreate.
     */
    ImageView buyukresimi,kckresimi; // Global Değişkenler..
    public static int hangisi;
    Button yaziadd,yazistyle,yazirengi,yazisrtrngi,picblank,fotoblurekle,kckresmsil,bykresmsil;
    /**
     * Newest text view added to the layout, null until the first text is added. The style, color
     * and band buttons check this null and show a warning instead of opening their dialogs.
     */
    TextView eklenentext;
    /**
     * Static input picture, read in onCreate and again by every blur and original choice; if it is
     * null the image views are simply cleared.
     */
    public static Bitmap gelenresim;
    String kayitadresi;
    /**
     * The activity kept as a Context so that the anonymous listeners, where this would mean the
     * listener, can build dialogs and new TextViews.
     */
    Context context=this;

    /**
     * Container that holds the added texts; ekranscren draws this view into the final bitmap.
     */
    RelativeLayout relativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yaziikincipage);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView toolbarText=(TextView)findViewById(R.id.toolbartext);
        // Setting the toolbar as the action bar lets onCreateOptionsMenu place the men1 menu on
        // it.
        setSupportActionBar(toolbar);
        getSupportActionBar().show();
            //Nesnelerin Atamaları Yapılıyor..
        buyukresimi=(ImageView)findViewById(R.id.resmbyk);
        kckresimi=(ImageView)findViewById(R.id.kucukresim);
        yaziadd=(Button)findViewById(R.id.tetxtadd);
        yazistyle=(Button)findViewById(R.id.txtstyle);
        yazirengi=(Button)findViewById(R.id.txtcolor);
        yazisrtrngi=(Button)findViewById(R.id.txtserit);
        picblank=(Button)findViewById(R.id.picblurbacground);
        fotoblurekle=(Button)findViewById(R.id.picblurbacground);
        kckresmsil=(Button)findViewById(R.id.dletekckpic);
        bykresmsil=(Button)findViewById(R.id.dletebybpic);
        relativeLayout=(RelativeLayout)findViewById(R.id.piccontent);

        //Save Resim Yolu Ayarlanıyor..
        String saveto = Environment.getExternalStorageDirectory().toString();
        // Creates the output folder under external storage when it is missing; mkdirs also creates
        // any missing parent folders.
        File folder = new File(saveto + "/resimyazi_ve_efekt");
        if (!folder.exists()) {
            folder.mkdirs();
        }
            //İşlemleri Bitir Butonu
        toolbarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts finaladim, stores a snapshot of the layout, then closes this screen. The
                // new activity is created only after this handler returns on the main thread, so
                // the snapshot is already in finaladim.bitmap when that activity starts.
                Intent intent=new Intent(yaziikincipage.this,finaladim.class);
                startActivity(intent);
                scren();
                finish();
            }
        });

        //Gelen Resim İlkLayoutta Çağırılan static Bitmape Aktarılıyor.
        buyukresimi.setImageBitmap(gelenresim);

        //Gelen Resim İkinci Layoutta Çağırılan static Bitmape Aktarılıyor.
        kckresimi.setImageBitmap(gelenresim);
        // The small image gets the resimmulti touch listener; the large image gets none here.
        kckresimi.setOnTouchListener(new resimmulti());

            //Resime Yazı Düzenlemeleri
        //Text Düzenlemeleri
        yaziadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog. Tamam turns the entered string into a new
                // TextView, so repeated adds stack several text views in the layout.
                final Dialog dialogaddtext=new Dialog(context);
                dialogaddtext.setContentView(R.layout.addtextlayout);
                Button tamam=(Button)dialogaddtext.findViewById(R.id.tamam);
                Button iptal=(Button)dialogaddtext.findViewById(R.id.iptal);
                final EditText tetx=(EditText)dialogaddtext.findViewById(R.id.edittextviewyaziekle);
                tamam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty input still adds an empty view. The new view replaces
                        // eklenentext, so earlier texts keep their current look and can no longer
                        // be reached by the style and color buttons.
                        eklenentext=new TextView(context);
                        eklenentext.setOnTouchListener(new multitoucttextview());
                        eklenentext.setText(tetx.getText().toString());
                        eklenentext.setTextSize(25);
                        eklenentext.setBackgroundColor(Color.parseColor("#000000"));
                        eklenentext.setTextColor(Color.parseColor("#ffffff"));
                        // Alpha 100 of 255 makes the black band about 39 percent opaque, so the
                        // picture shows through behind the white text. It has to follow
                        // setBackgroundColor, which supplies the background drawable being
                        // changed.
                        eklenentext.getBackground().setAlpha(100);
                        // Added without layout params, so the text starts in the top-left corner
                        // of the container.
                        relativeLayout.addView(eklenentext);
                        dialogaddtext.dismiss();
                    }
                });
               iptal.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       dialogaddtext.dismiss();
                   }
               });
                dialogaddtext.show();
            }
        });
        yazistyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // With no text added there is nothing to style, so only a warning dialog is shown.
             if(eklenentext==null){
                 final AlertDialog.Builder builder=new AlertDialog.Builder(context);
                 builder.setTitle("DİKKAT!!!");
                 builder.setMessage("Lütfen Önce Bir Yazı Giriniz..");
                 builder.setPositiveButton("TAMAM", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int i) {
                         builder.setCancelable(true);
                     }
                 });
                 // The positive button closes the dialog after its listener runs.
                 builder.show();
             }
             else{
                 final Dialog yazstyli=new Dialog(context);
                 yazstyli.setContentView(R.layout.addtextstylelayout);
                 // Fonts are loaded from the app's assets every time this dialog opens; a missing
                 // asset file makes createFromAsset throw. Each button is drawn in the font it
                 // applies, which serves as a preview.
                 Typeface capture =Typeface.createFromAsset(getAssets(),"capture.ttf");
                 Typeface doggod =Typeface.createFromAsset(getAssets(),"doggod.otf");
                 Typeface colabol =Typeface.createFromAsset(getAssets(),"colabol.otf");
                 Typeface kausha =Typeface.createFromAsset(getAssets(),"kausha.otf");
                 Typeface lbstr =Typeface.createFromAsset(getAssets(),"lbstr.otf");
                 Typeface mono =Typeface.createFromAsset(getAssets(),"mono.ttf");
                 Typeface mara =Typeface.createFromAsset(getAssets(),"mara.ttf");
                 Button stylebir=(Button)yazstyli.findViewById(R.id.stylebir);
                 Button styleiki=(Button)yazstyli.findViewById(R.id.styleiki);
                 Button styleuc=(Button)yazstyli.findViewById(R.id.styleuc);
                 Button styledrt=(Button)yazstyli.findViewById(R.id.styledrt);
                 Button stylebes=(Button)yazstyli.findViewById(R.id.stylebes);
                 Button stylealti=(Button)yazstyli.findViewById(R.id.stylealti);
                 Button styleyedi=(Button)yazstyli.findViewById(R.id.styleyedi);
                    stylebir.setTypeface(capture);
                    styleiki.setTypeface(doggod);
                    styleuc.setTypeface(colabol);
                    styledrt.setTypeface(kausha);
                    stylebes.setTypeface(lbstr);
                    stylealti.setTypeface(mono);
                    styleyedi.setTypeface(mara);
            // Every font button sets its font on eklenentext and closes the dialog, so only the
            // last added text changes.
            stylebir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eklenentext.setTypeface(capture);
                    yazstyli.dismiss();
                }
            });
                 styleiki.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         eklenentext.setTypeface(doggod);
                         yazstyli.dismiss();
                     }
                 });
                 styleuc.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         eklenentext.setTypeface(colabol);
                         yazstyli.dismiss();
                     }
                 });
                 styledrt.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         eklenentext.setTypeface(kausha);
                         yazstyli.dismiss();
                     }
                 });
                 stylebes.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         eklenentext.setTypeface(lbstr);
                         yazstyli.dismiss();
                     }
                 });
                 stylealti.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         eklenentext.setTypeface(mono);
                         yazstyli.dismiss();
                     }
                 });
                 styleyedi.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         eklenentext.setTypeface(mara);
                         yazstyli.dismiss();
                     }
                 });
                 yazstyli.show();
             }
            }
        });
        yazirengi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the style button: no text, no color dialog.
                if(eklenentext==null){
                    final AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setTitle("DİKKAT!!!");
                    builder.setMessage("Lütfen Önce Bir Yazı Giriniz..");
                    builder.setPositiveButton("TAMAM", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            builder.setCancelable(true);
                        }
                    });
                    builder.show();
                }
                else {
                    final Dialog adyazirenk=new Dialog(context);
                    adyazirenk.setContentView(R.layout.addtextcolor);
                    Button tamma=(Button)adyazirenk.findViewById(R.id.tamma);
                    Button iptal=(Button)adyazirenk.findViewById(R.id.iptal);
                    final ColorPicker colorPicker=(ColorPicker)adyazirenk.findViewById(R.id.picker1);
                    SVBar svBar=(SVBar)adyazirenk.findViewById(R.id.svbar1);
                    OpacityBar opacityBar=(OpacityBar)adyazirenk.findViewById(R.id.opacitybar1);
                    SaturationBar saturationBar=(SaturationBar)adyazirenk.findViewById(R.id.saturationbar1);
                    ValueBar valueBar=(ValueBar)adyazirenk.findViewById(R.id.valuebar1);
                    // Linking the bars makes them drive the wheel, so getColor returns the
                    // combined hue, saturation, value and opacity.
                    colorPicker.addSVBar(svBar);
                    colorPicker.addOpacityBar(opacityBar);
                    colorPicker.addSaturationBar(saturationBar);
                    colorPicker.addValueBar(valueBar);
                    colorPicker.getColor();
                    // The current wheel color is stored as the old center color but hidden, so the
                    // center shows only the new choice.
                    colorPicker.setOldCenterColor(colorPicker.getColor());
                    colorPicker.setShowOldCenterColor(false);
                    tamma.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The chosen color carries the opacity bar's alpha, so the text itself
                            // can be made see-through.
                            eklenentext.setTextColor(colorPicker.getColor());
                            adyazirenk.dismiss();
                        }
                    });
                   iptal.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           adyazirenk.dismiss();
                       }
                   });
                    adyazirenk.show();
                }
            }
        });
        yazisrtrngi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(eklenentext==null){
                    final AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setTitle("DİKKAT!!!");
                    builder.setMessage("Lütfen Önce Bir Yazı Giriniz..");
                    builder.setPositiveButton("TAMAM", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            builder.setCancelable(true);
                        }
                    });
                    builder.show();
                }
                else {
                    // Same picker setup as the text color dialog, but the result goes to the band
                    // behind the text.
                    final Dialog adseritcolor=new Dialog(context);
                    adseritcolor.setContentView(R.layout.addseritcolor);
                    Button tamma=(Button)adseritcolor.findViewById(R.id.tamma);
                    Button iptal=(Button)adseritcolor.findViewById(R.id.iptal);
                    final ColorPicker colorPicker=(ColorPicker)adseritcolor.findViewById(R.id.picker1);
                    SVBar svBar=(SVBar)adseritcolor.findViewById(R.id.svbar1);
                    OpacityBar opacityBar=(OpacityBar)adseritcolor.findViewById(R.id.opacitybar1);
                    SaturationBar saturationBar=(SaturationBar)adseritcolor.findViewById(R.id.saturationbar1);
                    ValueBar valueBar=(ValueBar)adseritcolor.findViewById(R.id.valuebar1);
                    colorPicker.addSVBar(svBar);
                    colorPicker.addOpacityBar(opacityBar);
                    colorPicker.addSaturationBar(saturationBar);
                    colorPicker.addValueBar(valueBar);
                    colorPicker.getColor();
                    colorPicker.setOldCenterColor(colorPicker.getColor());
                    colorPicker.setShowOldCenterColor(false);
                    tamma.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The picker's alpha, set by the opacity bar, decides how see-through
                            // the new band is.
                            eklenentext.setBackgroundColor(colorPicker.getColor());
                            adseritcolor.dismiss();
                        }
                    });
                   iptal.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           adseritcolor.dismiss();
                       }
                   });

                    adseritcolor.show();
                }
            }
        });
        //Ana Resme Efekt Düzenlemeleri..
        fotoblurekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the original picture or one of five blur strengths, with radii rising 20,
                // 40, 58, 80 and 91.
                final Dialog dialogblur=new Dialog(context);
                dialogblur.setContentView(R.layout.addblurpicutre);
                Button original=(Button)dialogblur.findViewById(R.id.original);
                Button blurbir=(Button)dialogblur.findViewById(R.id.blurbir);
                Button bluriki=(Button)dialogblur.findViewById(R.id.bluriki);
                Button bluruc=(Button)dialogblur.findViewById(R.id.bluruc);
                Button blurdort=(Button)dialogblur.findViewById(R.id.blurdort);
                Button blurbes=(Button)dialogblur.findViewById(R.id.blurbes);
                //Birinci Efekt Org Resim..
                original.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restores both images from gelenresim, which also removes any blur from
                        // the large one.
                        buyukresimi.setImageBitmap(gelenresim);
                        kckresimi.setImageBitmap(gelenresim);
                        dialogblur.dismiss();
                    }
                });
                //İkinci Efekt Blur Resim..
                blurbir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resetting to gelenresim before blurring means each choice blurs the
                        // original picture, not the result of an earlier blur. For example,
                        // choosing 20 and then 40 gives a radius 40 blur of the original.
                        buyukresimi.setImageBitmap(gelenresim);
                        kacderece(20);
                        dialogblur.dismiss();
                    }
                });
                //ÜçüncüEfekt Blur Resim..
                bluriki.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyukresimi.setImageBitmap(gelenresim);
                        kacderece(40);
                        dialogblur.dismiss();
                    }
                });
                //Dördüncü Efekt Blur Resim.
                bluruc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyukresimi.setImageBitmap(gelenresim);
                        kacderece(58);
                        dialogblur.dismiss();
                    }
                });
                //Beşinci Efekt Blur Resim..
                blurdort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyukresimi.setImageBitmap(gelenresim);
                        kacderece(80);
                        dialogblur.dismiss();
                    }
                });
                //Altıncı Efekt Blur Resim..
                blurbes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyukresimi.setImageBitmap(gelenresim);
                        kacderece(91);
                        dialogblur.dismiss();
                    }
                });
                // The dialog closes after any choice, so another strength needs a new tap on the
                // blur button.
                dialogblur.show();
            }
        });

        //Resimleri Gizleme / Gösterme...
        kckresmsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the view's space in the layout. The button label switches to say
                // what the next tap will do.
                if(kckresimi.getVisibility()==View.VISIBLE){
                    kckresmsil.setText("KÜÇÜK RESMİ EKLE");
                    kckresimi.setVisibility(View.INVISIBLE);
                }
                else{
                    kckresmsil.setText("KÜÇÜK RESMİ SİL");
                    kckresimi.setVisibility(View.VISIBLE);
                }
            }
        });
        bykresmsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle and label switch for the large picture.
                if(buyukresimi.getVisibility()==View.VISIBLE){
                    bykresmsil.setText("BÜYÜK RESMİ EKLE");
                    buyukresimi.setVisibility(View.INVISIBLE);
                }
                else{
                    bykresmsil.setText("BÜYÜK RESMİ SİL");
                    buyukresimi.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    //Bulanıklık Efekti methodu
    public void kacderece(int derece){
        // Blurry captures what the resmbyk view draws now, blurs it with the given radius off the
        // main thread and puts the result back into the same view. The blurred image shows up
        // later, not on return. Sampling 1 keeps full resolution, and a larger radius gives a
        // stronger blur, from 20 for the first option to 91 for the last.
        Blurry.with(this).radius(derece).sampling(1).async().capture(findViewById(R.id.resmbyk)).into((ImageView) findViewById(R.id.resmbyk));
    }
    //Toolbar Menu methodu
     @Override
     public boolean onCreateOptionsMenu(Menu menu) {
         // Inflates the men1 menu; returning true lets it be shown.
         getMenuInflater().inflate(R.menu.men1, menu);
         return true;
     }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The islemler item ends the editing like the toolbar text does. finish only schedules
        // closing, so scren after it still draws the live layout.
        if (id == R.id.islemler) {
            Intent intent=new Intent(this,finaladim.class);
            startActivity(intent);
            finish();
            scren();
            return true;

        }
        // Other items go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public void scren(){
        // A null snapshot leaves any earlier finaladim.bitmap unchanged.
        Bitmap bitmap = ekranscren(relativeLayout);
        if (bitmap != null) {
            finaladim.bitmap=bitmap;
        }
    }
    //Contenst Alanını tutma methodu...
    public Bitmap ekranscren(View v) {
        // Stays null when the view is null or bitmap creation fails, and callers must allow for
        // that.
        Bitmap bitmap = null;
        if(v!=null){
            try {
                // Sized from the view's measured size. For example, 1080 by 1200 in ARGB_8888
                // takes 1080 * 1200 * 4 = 5,184,000 bytes. A view not yet measured reports 0,
                // createBitmap throws, the catch logs it and null is returned.
                bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // draw renders the layout and all its visible children, the added texts included,
                // onto the bitmap.
                v.draw(canvas);
            } catch (Exception e) {
                Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            }}

       return bitmap;
    }
    @Override
    public void onBackPressed() {
        // Back starts a new MainActivity and closes this screen, instead of the default return to
        // the previous screen.
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
