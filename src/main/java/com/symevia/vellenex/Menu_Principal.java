/*
 * Runs the landscape, full-screen main menu: a swipeable pager of seven images, a banner ad, share
 * and exit buttons, and a diamond counter kept in SharedPreferences. onCreate loads the counter
 * first, then the banner, the swipe sound, the views and their listeners, then starts the
 * background animations and builds the pager. The count lives in the static string getDiamantes
 * and is shown in the static TextView tv_diamantes; the instance and static reward paths both read
 * and write these, so cargar_diamantes must run before any increment. A diamond is granted only
 * after an interstitial ad is clicked and the button in the dialog that follows is pressed.
 */
package com.symevia.vellenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.viewpagerindicator.CirclePageIndicator;

import vellenex.Sistema_Respiratorio_N1;
import vellenex.Sistema_Respiratorio_N2;
import vellenex.Sistema_Respiratorio_N3;
import vellenex.Sistema_Respiratorio_N4;
import vellenex.Sistema_Respiratorio_N5;
import vellenex.Sistema_Respiratorio_N8;

import java.util.ArrayList;
import java.util.Random;

public class Menu_Principal extends Activity {

      /**
       * Holds the swipe sound; nota_next is the sound ID returned by load, which is what play
       * needs.
       */
      SoundPool sp;
      int cont_create = 0;
      int nota_next = 0;

      FrameLayout frame_animations;
      ImageView img_back1,img_back2;
      ImageView img_compartir,img_medallas,img_salir,img_diamante;

      Context con = this;
      /**
       * Reset to 0 by both reward methods after each increment.
       */
      public static  int diamastes_mas = 0;

      //Ads Facebook
      private InterstitialAd interstitialAd;
      private AdView adView;


      int posicion_page = 0;

      /**
       * Static, so the static reward methods can update the menu's counter without an Activity
       * reference; it is reassigned on each onCreate.
       */
      public static TextView tv_diamantes;
      /**
       * The count is kept as a string, matching how it is stored under "a_diamantes"; every
       * increment parses it, adds one and writes it back.
       */
      public static String getDiamantes;
      public static int diamantes= 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_menu__principal);

        // Must be bound before cargar_diamantes, which writes the loaded count into this view.
        tv_diamantes = (TextView) findViewById(R.id.tv_diamantes);

        cargar_diamantes();

        //Cargamos Publicidad
        publicidad_fb_banner();

        //Efecto De sonido al Deslizar las Imagenes
        sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        // The sound pool allows up to 8 streams at once on the music stream.
        nota_next = sp.load(this, R.raw.next, 1);

        frame_animations = (FrameLayout) findViewById(R.id.frame_layout_animation);

        img_back1 = (ImageView) findViewById(R.id.background1);
        img_back2 = (ImageView) findViewById(R.id.background2);

        img_compartir = (ImageView) findViewById(R.id.activity_menu_img_ajustes);
        img_medallas = (ImageView) findViewById(R.id.activity_menu_img_medallas);
        img_salir = (ImageView) findViewById(R.id.activity_menu_img_salir);
        img_diamante = (ImageView) findViewById(R.id.activity_menu_img_diamante);

        // The medals button starts disabled and invisible, so it takes no taps.
        img_medallas.setEnabled(false);
        img_medallas.setVisibility(View.INVISIBLE);

        // The diamond button is disabled and removed from layout, so its ad listener cannot fire
        // from the menu as it stands.
        img_diamante.setEnabled(false);
        img_diamante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicidad_fb();
            }
        });

        img_diamante.setVisibility(View.GONE);

        img_compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text share with a subject and a store link and lets the user pick
                // the target app; any exception here is caught and nothing is shown.
                try {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "El Sistema Respiratorio");
                    String sAux = "\nHola Te recomiendo la aplicacíon del  Sistema Respiratorio \n" +
                            "Descargala Ya !  es ¡ GRATIS ! \n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=com.symevia.vellenex \n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        img_salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_salir();
            }
        });
        // The background animations start before the pager is set up.
        create_animation();
        init();
        cont_create++;
    }





    /**
     * The order matters: the index of each image is the page position that intents maps to a
     * destination, so the seventh entry, index 6, is the one that opens the store page.
     */
    private static final Integer[] IMAGES= {
            R.mipmap.grid_sistema_respiratorio_1,
            R.mipmap.grid_sistema_respiratorio_2,
            R.mipmap.grid_sistema_respiratorio_3,
            R.mipmap.grid_sistema_respiratorio_4,
            R.mipmap.grid_sistema_respiratorio_5,
            R.mipmap.grid_sistema_respiratorio_6,
            R.mipmap.grid_download
    };
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    private static ViewPager mPager;
    private static int currentPage = 0;
    private static  int NUM_PAGES =0;

    /**
     * Copies the image IDs into the list the adapter uses, attaches the zoom-out transformer and
     * the circle indicator, and plays the swipe sound on each page change.
     */
    private void init() {
        // ImagesArray is a field, so calling init twice on one instance would list every image
        // twice.
        for (int i =0; i < IMAGES.length; i++)
            ImagesArray.add(IMAGES[i]);

       mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(this, ImagesArray));

        // The true argument draws pages in reverse order, so the page being scaled down stays
        // behind the incoming one.
        mPager.setPageTransformer(true, new ZoomOutPageTransformer());

        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // The radius is 7 density-independent pixels turned into pixels; at density 2.0 this is 14
        // px.
        indicator.setRadius(7  * density);
        NUM_PAGES =IMAGES.length;

        // The listener goes on the indicator, which is attached to the pager and tracks its page
        // changes.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Full volume on both channels, priority 0, no loop, normal rate.
                sp.play(nota_next, 1, 1, 0, 0, 1);

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Starts the screen for a page position: 0 to 5 open the six level activities and 6 opens a
     * store page in a browser or store app; any other value does nothing.
     */
    public static void intents(Activity context,int posicion_page) {

        // getDiamantes must hold an integer string by now, or parseInt throws before any screen is
        // started.
        Integer.parseInt(getDiamantes);

            if(posicion_page == 0){
                Intent intent = new Intent(context, Sistema_Respiratorio_N1.class);
                context.startActivity(intent);
            }
            if(posicion_page == 1){
                Intent intent = new Intent(context, Sistema_Respiratorio_N2.class);
                context.startActivity(intent);
            }
            if(posicion_page == 2){
                Intent intent = new Intent(context, Sistema_Respiratorio_N3.class);
                context.startActivity(intent);
            }
            if(posicion_page == 3){
                Intent intent = new Intent(context, Sistema_Respiratorio_N4.class);
                context.startActivity(intent);
            }
            if(posicion_page == 4){
                Intent intent = new Intent(context, Sistema_Respiratorio_N5.class);
                context.startActivity(intent);
            }

            if(posicion_page == 5){
                Intent intent = new Intent(context, Sistema_Respiratorio_N8.class);
                context.startActivity(intent);
            }
            if(posicion_page == 6){

                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }


    }
    /**
     * Each background image gets its own animation; setting and starting it at once begins it with
     * no delay.
     */
    public void create_animation(){

        //Background Animation 1
        Animation animation  = AnimationUtils.loadAnimation(this, R.anim.animation_1);
        img_back1.setAnimation(animation);
        img_back1.startAnimation(animation);

        Animation animation1  = AnimationUtils.loadAnimation(this, R.anim.animation_2);
        img_back2.setAnimation(animation1);
        img_back2.startAnimation(animation1);
    }
    /**
     * Shows a dialog that cannot be cancelled by tapping outside, so only Yes or No closes it; Yes
     * also finishes the activity.
     */
    public void alert_salir(){
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_salir, null);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);


        builder.setCancelable(false);
        // show() builds and shows the dialog in one step, and its result is kept so the buttons
        // can dismiss it.
        final AlertDialog ad = builder.show();

        Button btn_si = (Button) dialoglayout.findViewById(R.id.dialog_salir_btn_si);
        Button btn_no = (Button) dialoglayout.findViewById(R.id.dialog_salir_btn_no);


        btn_si.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                finish();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }


    /**
     * The back button asks for confirmation instead of closing the menu.
     */
    @Override
    public void onBackPressed() {

        alert_salir();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        Log.e("key code","key code"+event.getKeyCode());
        // Returning true consumes the back key here, so it shows the exit dialog instead of the
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            alert_salir();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

/**
 * Shrinks and fades pages as they slide: position 0 is the centered page and -1 or 1 is one full
 * page off to the side.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Pages more than one width away are made fully transparent.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Example: a 1000 by 600 page at position 0.1 gets scaleFactor 0.9, vertMargin 30 and
            // horzMargin 50, so it shifts by -50 + 15 = -35 px.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // The sign of the shift flips with the side, pulling pages on both sides toward the
            // center as they shrink.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            // Scale bottoms out at MIN_SCALE, reached from position 0.25 onward, since 1 - 0.25 =
            // 0.75.
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}



/**
 * Reads the stored count, defaulting to "0" when nothing is saved, and shows it; it sets
 * getDiamantes, which intents and both reward methods depend on.
 */
public void cargar_diamantes(){
    SharedPreferences pref;
    pref = getSharedPreferences("preferencias", MODE_PRIVATE);
    getDiamantes = pref.getString("a_diamantes", "0");
    Log.e("Total de diamantes","Total de diamantes: "+ getDiamantes);
    tv_diamantes.setText(""+getDiamantes);
}



//Entregar recompenza
     public void dar_diamantes(){
         // Adds one diamond: parses the cached string, increments it, and stores and displays the
         // new value, so "4" becomes "5".
         SharedPreferences pref;
         SharedPreferences.Editor editor;
         pref = getSharedPreferences("preferencias", MODE_PRIVATE);
         editor = pref.edit();
         // Integer.valueOf throws if getDiamantes is not a whole number, before anything is saved.
         diamantes = Integer.valueOf(getDiamantes);
         diamantes ++;
         getDiamantes = String.valueOf(diamantes);
         editor.putString("a_diamantes",  getDiamantes);
         tv_diamantes.setText(""+ getDiamantes);
         // commit writes synchronously, so the new count is on disk before the method returns.
         editor.commit();

         diamastes_mas = 0;
}
    /**
     * Shows the reward dialog that adds the diamond only when its button is pressed; it cannot be
     * cancelled, so the reward path is the only way out.
     */
    public void dialog_recompenza(){

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.publicidad_1, null);
        dialogBuilder.setView(dialogView);

        final Button btn_aceptar = (Button) dialogView.findViewById(R.id.btn_aceptar);
        btn_aceptar.setText("Aceptar recompenza");

        final AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is sized to a fixed 700 by 340 pixels after show(), centered, regardless of
        // screen density.
        alertDialog.getWindow().setLayout(700, 340);
        alertDialog.getWindow().setGravity(Gravity.CENTER);

        btn_aceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            dar_diamantes();
            alertDialog.dismiss();
            }
        });
    }




    //Ads Facebook
    public void publicidad_fb(){

        Toast.makeText(this,"Cargando Banner de publicidad",Toast.LENGTH_LONG).show();

        // nextInt(3) yields 0, 1 or 2 and each value has its own branch, so interstitialAd is
        // always assigned before the listener is set.
        Random rand = new Random();
        int val = rand.nextInt(3);

                                  if(val == 0){interstitialAd= new InterstitialAd(this, "YOUR_PLACEMENT_ID_1");
                                      Log.e("Ads Facebook","ADS 1");}
                                  if(val == 1){interstitialAd= new InterstitialAd(this, "YOUR_PLACEMENT_ID_2");
                                      Log.e("Ads Facebook","ADS 2");}
                                  if(val == 2){interstitialAd= new InterstitialAd(this, "YOUR_PLACEMENT_ID_3");
                                      Log.e("Ads Facebook","ADS 3");}



        // The ad is shown as soon as it loads; a click destroys it and opens the reward dialog,
        // while a failure only shows a toast.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("close","close");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Toast.makeText(Menu_Principal.this,"Error al Cargar la Publicidad",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The toast shows only if show() put the ad on screen.
                if(interstitialAd.show()){
                    Toast.makeText(Menu_Principal.this,"CLick en la publicidad para obtener recompenza",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("click","click");

                // The ad is destroyed before the dialog opens, and onDestroy can later call
                // destroy on this same field again.
                interstitialAd.destroy();
                dialog_recompenza();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("con logging impression", "on logging impresison");
            }


        });

        // Loading is asynchronous; the listener above handles every outcome.
        interstitialAd.loadAd();
    }

    /**
     * Releases the last interstitial, if one was ever created, and the banner, which always exists
     * once onCreate has run.
     */
    @Override protected  void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        adView.destroy();
        super.onDestroy();
    }






    /**
     * Creates a new 320 by 50 banner, adds it to the container and starts loading it.
     */
    public void publicidad_fb_banner(){

        final RelativeLayout adViewContainer =(RelativeLayout)findViewById(R.id.adViewContainer);

        // Created on every onCreate and added to the container; onDestroy destroys it.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_320_50);
        adViewContainer.addView(adView);
        adView.loadAd();


    }


//Alert Dialog Diamantes


    public static void alert_mas_diamantes(final Context context){
        // Static and given a Context, so other screens can offer more diamonds through the same
        // dialog.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.alert_dialog_diamantes, null);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialoglayout);


        builder.setCancelable(false);
        final AlertDialog ad = builder.show();

        Button btn_mas = (Button) dialoglayout.findViewById(R.id.btn_mas_diamantes);


        btn_mas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad loading starts before the dialog closes, and the dialog is dismissed right
                // away without waiting for the ad.
                publicidad_f2(context);
                ad.dismiss();
            }
        });
    }




    /**
     * The static twin of publicidad_fb, using a local ad instead of the field, so no onDestroy
     * releases it unless it is clicked.
     */
    public static void publicidad_f2(final Context context){

        Toast.makeText(context,"Cargando Banner de publicidad espera un momento... ",Toast.LENGTH_LONG).show();

        Random rand = new Random();
        int val = rand.nextInt(3);

        InterstitialAd interstitialAd = null;
        if(val == 0){interstitialAd= new InterstitialAd(context, "YOUR_PLACEMENT_ID_1");
            Log.e("Ads Facebook","ADS 1");}
        if(val == 1){interstitialAd= new InterstitialAd(context, "YOUR_PLACEMENT_ID_2");
            Log.e("Ads Facebook","ADS 2");}
        if(val == 2){ interstitialAd= new InterstitialAd(context, "YOUR_PLACEMENT_ID_3");
            Log.e("Ads Facebook","ADS 3");}



        // A final copy is needed because the local variable is reassigned above and the anonymous
        // listener can only capture a final value.
        final InterstitialAd finalInterstitialAd1 = interstitialAd;
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("close","close");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Failures are only logged with their error code; the user sees no message.
                Log.e("Error","Error tipo;  "+ adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if(finalInterstitialAd1.show()){
                    Toast.makeText(context,"CLick en la publicidad para obtener recompenza",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("click","click");

                finalInterstitialAd1.destroy();
                dialog_recompenza2(context);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("con logging impression", "on logging impresison");
            }


        });

        interstitialAd.loadAd();
    }



    /**
     * Same dialog as dialog_recompenza, built from any Context and granting through the static
     * dar_diamantes2.
     */
    public static void dialog_recompenza2(final Context context){

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.publicidad_1, null);
        dialogBuilder.setView(dialogView);

        final Button btn_aceptar = (Button) dialogView.findViewById(R.id.btn_aceptar);
        btn_aceptar.setText("Aceptar recompenza");

        final AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setLayout(700, 340);
        alertDialog.getWindow().setGravity(Gravity.CENTER);

        btn_aceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dar_diamantes2(context);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Same increment as dar_diamantes through the shared static fields, so it updates the menu's
     * counter and relies on cargar_diamantes having already set getDiamantes.
     */
    public static void dar_diamantes2(final Context context){
        SharedPreferences pref;
        SharedPreferences.Editor editor;
        pref = context.getSharedPreferences("preferencias", Context.MODE_PRIVATE);
        editor = pref.edit();
        diamantes = Integer.valueOf(getDiamantes);
        diamantes ++;
        getDiamantes = String.valueOf(diamantes);
        editor.putString("a_diamantes",  getDiamantes);
        tv_diamantes.setText(""+ getDiamantes);
        editor.commit();

        diamastes_mas = 0;
    }

}
