/*
 * Runs one timed round of a letter-guessing quiz about the respiratory system. onCreate picks a
 * random question, lays out one hidden circle per answer character and wires 28 character buttons.
 * Each press scans the answer, reveals every match and calls ganador once per match, or calls
 * Vidas when nothing matches. A countdown of 61000 ms runs alongside. A finished word starts
 * TiempoGano and then the rating dialog, while five misses or the clock running out start Tiempo5
 * and the loss panel. Both endings update the play count and medal flags kept in the medallero
 * SharedPreferences, and public static fields keep the outcome beyond this instance.
 */
package vellenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.symevia.vellenex.R;

import fuente.JustifiedTextView;

import java.util.Random;

/**
 * One round per instance. Restarting always launches a new Intent for this same class and then
 * calls finish(), so every instance field starts fresh while the three public static fields carry
 * over. The anonymous click listeners and the three CountDownTimer subclasses share instance
 * state. All of them are created and called back on the main thread, so their callbacks never
 * overlap.
 */
public class Sistema_Respiratorio_N4 extends Activity {

    /**
     * Screen width in pixels, read from the display metrics in onCreate and again in
     * dialog_calificacion. Every size decision in this class comes from fixed width bands between
     * 800 and 2500, and widths outside all bands keep the sizes set in the layout files.
     */
    int deviceWidht, deviceHeigth;
    /**
     * sp plays the hit, miss, win and loss effects and is released by the exit and restart
     * handlers. sp_reloj holds only the clock sound and is released in onDestroy.
     */
    SoundPool sp,sp_reloj;
    DisplayMetrics dm;

    /**
     * Sound ids returned by SoundPool.load. Ids from sp and sp_reloj belong to separate pools, so
     * nota_reloj can only be played through sp_reloj.
     */
    int nota_mal=0,nota_bien=0,nota_ganaste=0,nota_perdiste=0,nota_reloj=0;//Sonidos
    /**
     * time_resume is the countdown length in milliseconds used whenever a Tiempo is created. It is
     * 61000 at first, then the shown seconds times 1000 each time onSaveInstanceState runs, so 37
     * shown gives 37000. tiempo_restante is the same conversion, done at the moment the word is
     * completed.
     */
    int time_resume=61000,tiempo_restante=0;
    /**
     * Field initializers run top to bottom, so this timer is built with 61000 already in
     * time_resume. With a 100 ms tick the first onTick shows 60, because 60999/1000 truncates.
     * onResume may replace this object, so code must read the field again rather than keep a
     * reference to the old timer.
     */
    Tiempo tiempo2=new Tiempo(time_resume,100);
    SharedPreferences pref;
    /**
     * Lives left. They start at 5 and drop by one per miss in Vidas. The round is lost at 0, and
     * the star rating in dialog_calificacion is read from what remains.
     */
    int Vidas=5;//Vidas del juego;
    /**
     * Miss count for the round. It rises by one with each miss, is forced to 5 when the clock runs
     * out, and is copied into ContadorError when a win is rated.
     */
    int conerrores=0;
    /**
     * BTiempo is set when the round is won, BTiempoFin when it is lost; either keeps onResume from
     * starting the countdown again.
     */
    Boolean BTiempo=false,BTiempoFin=false;
    /** The two-second wait between a win and its rating dialog; leaving the screen cancels it. */
    TiempoGano gano;
    /**
     * Static, so it outlives this Activity and the restart by Intent. This class only writes it,
     * in TiempoGano.onFinish, with the miss count of a won round.
     */
    static  public int ContadorError=0;
    /**
     * Set to true in ganador when the word is completed. Nothing in this class sets it back to
     * false, so it stays true for later rounds.
     */
    static  public Boolean J4=false;
    /**
     * Holds the remaining time in milliseconds at the moment of a win, not the letter score in
     * puntuacion. For example, 42 seconds left stores 42000.
     */
    static  public int PuntuacionGeneral=0;

    /**
     * LayoutPrincipal holds the game and LayoutDialog the loss panel. Tiempo5 swaps their
     * visibility to show the panel, whose BtnSalir and BtnRefresh buttons exit or restart.
     */
    FrameLayout LayoutPrincipal,LayoutDialog;
    TextView TextoTiempo,TextoPuntos,TextoPregunta;
    LinearLayout  Layout ;
    /**
     * Vidas fades the six heart images to full alpha one step at a time as lives drop. Corazon1 is
     * the one faded in at zero lives.
     */
    ImageView img_back1 ,Corazon1,Corazon2,Corazon3,Corazon4,Corazon5,Corazon6 ;
    ImageButton btn_regresar,btn_ayuda,BtnRefresh;
    Button BtnSalir;
    //Boton privado del juego
    Button Btna,Btnb,Btnc,Btnd,Btne,Btnf,Btng,Btnh,Btni,Btnj,Btnk,Btnl,Btnm,Btnn,Btnnn,Btno,Btnp,Btnq,Btnr,Btns,Btnt,Btnu,Btnv,Btnw,Btnx,Btny,Btnz,Btn_;
    /**
     * The m* strings hold the medal flags and the play count exactly as stored in preferences: "0"
     * or "1" for flags, decimal text for the count. cargar_medallas loads them once and
     * dar_medallas compares against them, and they are not refreshed after dar_medallas writes.
     */
    String Caracter,mBronce,mPlata,mOro,mPlatino1,mPlatino2,mPlatino3,mBlanco ,mVecesjugada;
    /**
     * randvalor is the index shared by the question and answer arrays, and lenghrespuesta is the
     * answer length including spaces. The i* medal ints start at 0 and are set to 1 when this
     * round earns that medal. iVecesjugada is the running play count parsed from preferences.
     */
    int randvalor,lenghrespuesta,iBronce,iPlata,iOro,iPlatino1,iPlatino2,iPlatino3,iBlanco,iVecesjugada;
    /**
     * One slot per answer character, and only the first lenghrespuesta slots are filled. Every
     * answer must be at most 100 characters, or the layout loop throws
     * ArrayIndexOutOfBoundsException.
     */
    TextView[] texto1 = new TextView[100];
    /**
     * One hit flag per letter button, set when that button's letter is found in the answer; a flag
     * still false after the scan means a miss. Each flag is read only in its own button's handler,
     * and that button is disabled after one press, so a flag is never checked twice.
     */
    Boolean ba=false,bb=false,bc=false,bd=false,be=false,bf=false,bg=false,bh=false,
            bi=false,bj=false,bk=false,bl=false,bm=false,bn=false,bnn=false,bo=false,
            bp=false,bq=false,br=false,bs=false,bt=false,bu=false,bv=false,bw=false,
            bx=false,by=false,bz=false,b_=false;
    /**
     * Number of answer positions revealed so far. ganador compares it to the answer length, so it
     * counts characters, not distinct letters. Finishing BRONQUIOLOS takes contador to 11 although
     * only 9 distinct letters are pressed.
     */
    int contador=0;
    /**
     * Loop index kept as a field and shared by algoritmoPreguntas and every letter handler, each
     * of which resets it to 0 when done. Handlers run one at a time on the main thread, so the
     * shared index never mixes two loops.
     */
    int i=0;

    /**
     * Displayed letter score: plus 1500 per revealed position and minus 500 per miss. It can go
     * negative and is not stored anywhere. Guessing NARIZ with one miss gives 5 × 1500 − 500 =
     * 7000.
     */
    int puntuacion=0;
    /**
     * PreguntaSalio is the chosen question text and PregRespuesta its answer. Both are set once
     * per round in algoritmoPreguntas, and every letter handler and ganador read PregRespuesta.
     */
    String PreguntaSalio,PregRespuesta;
    //Ahorcado Preguntas, respuestas
    String Preguntas[] = { "Presenta gl\u00e1ndulas secretoras de mocos, el cual capta el polvo y humedece el aire.",
            "\u00d3rganos divididos en l\u00f3bulos.",
            "Conductos formados por una serie de anillos y son la entrada a los pulmones.",
            "Dirigen y preparar el aire antes de que llegue a los alv\u00e9olos.",
            "En ellos se realiza el intercambio de gases entre el aire inspirado y la sangre.",
            "Elemento que sirve como combustible para las c\u00e9lulas de nuestro cuerpo obtenido al respirar.",
            "Elemento producto del deshecho de las c\u00e9lulas expulsado de nuestro cuerpo.",
            "Movimiento que realizamos para introducir aire en los pulmones.",
            "Movimiento que realizamos para para la expulsi\u00f3n de aire de nuestros pulmones.",
            "Se ubica en la parte media de la cara compuesta por fosas nasales y tiene forma de pir\u00e1mide triangula.",
            "V\u00eda secundaria de entrada y salida de aire.",
            "Se comunica con las fosas nasales, la boca, la laringe y es\u00f3fago.",
            "\u00d3rgano tubular que comunica a la faringe con la tr\u00e1quea.",
            "\u00d3rgano formado por una serie de cart\u00edlagos como anillos incompletos en forma de \u201cc\u201d.",
            "\u00d3rganos esponjosos, el\u00e1sticos y rosados, que se alojan en la cavidad tor\u00e1cica y esenciales de la respiraci\u00f3n.",
            "M\u00fasculo grande y delgado situado debajo de los pulmones y separa los pulmones del abdomen.",
            "Son los tubos que se dividen de la tr\u00e1quea transportan aire desde la tr\u00e1quea a los lugares m\u00e1s apartados de los pulmones.",
            "Peque\u00f1as ramificaciones que se derivan de los bronquios.",
            "Son peque\u00f1os sacos parecidos a los racimos de uvas se encuentran al final de los bronquiolos." };

    /**
     * Answers are matched one character at a time against the button strings, which are single
     * uppercase letters or a space. Answers must stay uppercase and without accents. Spaces belong
     * to the word and have to be guessed with Btn_, and an answer such as NARIZ appears once for
     * each question that uses it.
     */
    String PreguntasRespuestas[] = {"NARIZ","PULMONES","BRONQUIOS","BRONQUIOLOS","ALVEOLOS","OXIGENO","DIOXIDO DE CARBONO",
            "INHALACION","EXHALACION","NARIZ","BOCA","FARINGE","LARINGE","TRAQUEA",
            "PULMONES","DIAFRAGMA","BRONQUIOS","BRONQUIOLOS","ALVEOLOS"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Quitamos la barra de titulo para mejorar la visualización
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Ponemos la ventana a pantella completa
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.sistema_respiratorio_n4);
        dm = getResources().getDisplayMetrics();
        //sonidos---------------------------------------------------
        sp=new SoundPool(8, AudioManager.STREAM_MUSIC,0);
        // A separate pool holds the clock sound, so releasing sp in the exit handlers leaves
        // sp_reloj alive until onDestroy.
        sp_reloj=new SoundPool(8, AudioManager.STREAM_MUSIC,0);
        //los cargos en sp
        nota_mal=sp.load(this,R.raw.mal,1);
        // Each load returns the id later passed to play. SoundPool loads asynchronously, so a play
        // issued before loading finishes can be silent.
        nota_bien=sp.load(this,R.raw.bien,1);
        nota_ganaste=sp.load(this,R.raw.ganaste,1);
        nota_perdiste=sp.load(this,R.raw.fin_del_juego,1);
        nota_reloj=sp_reloj.load(this,R.raw.reloj1,0);
        //funciones
        cargar_medallas();
        // Medal state is loaded before any round can end, because dar_medallas compares against
        // the m* strings read here. The ad request starts right away, and the listener shows the
        // ad as soon as it loads.
        publicidad_fb();
//Los botones privados del juego
        //Fondo Bitmap
        img_back1=(ImageView) findViewById(R.id.background1);
        // Starts the moving background. img_back1 has to be looked up before this call, because
        // the animation is attached to it.
        create_animation();

        btn_ayuda=(ImageButton) findViewById(R.id.cuerpo_j4_btn_help);
        btn_regresar=(ImageButton) findViewById(R.id.cuerpo_j4_btn_back);
//Iconos de vida Restantes
        Corazon1=(ImageView) findViewById(R.id.activity_j4_img_corazon1);
        Corazon2=(ImageView) findViewById(R.id.activity_j4_img_corazon2);
        Corazon3=(ImageView) findViewById(R.id.activity_j4_img_corazon3);
        Corazon4=(ImageView) findViewById(R.id.activity_j4_img_corazon4);
        Corazon5=(ImageView) findViewById(R.id.activity_j4_img_corazon5);
        Corazon6=(ImageView) findViewById(R.id.activity_j4_img_corazon6);
        //Los textos y cajas donde se almacena los textView
        TextoPregunta=(TextView) findViewById(R.id.activity_cu_j4_Text_pregunta);
        TextoTiempo=(TextView) findViewById(R.id.activity_cu_j4_texto_tiempo);
        TextoPuntos=(TextView) findViewById(R.id.activity_cu_j4_texto_puntuacion);
        Layout=(LinearLayout) findViewById(R.id.activity_j4_framelayout);
//Pantalla Secundaria al perder, ganar u otros parecidos
        LayoutPrincipal=(FrameLayout) findViewById(R.id.activity_J4_layout1);
        LayoutDialog=(FrameLayout) findViewById(R.id.activity_J4_layout2);
        BtnSalir=(Button) findViewById(R.id.activity_j4_dialog_btn_salir);
        BtnRefresh=(ImageButton) findViewById(R.id.activity_j4_dialog_btn_refresh);

        // Todos los botones
        Btna=(Button) findViewById(R.id.activity_cu_j4_btna);
        Btnb=(Button) findViewById(R.id.activity_cu_j4_btnb);
        Btnc=(Button) findViewById(R.id.activity_cu_j4_btnc);
        Btnd=(Button) findViewById(R.id.activity_cu_j4_btnd);
        Btne=(Button) findViewById(R.id.activity_cu_j4_btne);
        Btnf=(Button) findViewById(R.id.activity_cu_j4_btnf);
        Btng=(Button) findViewById(R.id.activity_cu_j4_btng);
        Btnh=(Button) findViewById(R.id.activity_cu_j4_btnh);
        Btni=(Button) findViewById(R.id.activity_cu_j4_btni);
        Btnj=(Button) findViewById(R.id.activity_cu_j4_btnj);
        Btnk=(Button) findViewById(R.id.activity_cu_j4_btnk);
        Btnl=(Button) findViewById(R.id.activity_cu_j4_btnl);
        Btnm=(Button) findViewById(R.id.activity_cu_j4_btnm);
        Btnn=(Button) findViewById(R.id.activity_cu_j4_btnn);
        Btnnn=(Button) findViewById(R.id.activity_cu_j4_btnnn);
        Btno=(Button) findViewById(R.id.activity_cu_j4_btno);
        Btnp=(Button) findViewById(R.id.activity_cu_j4_btnp);
        Btnq=(Button) findViewById(R.id.activity_cu_j4_btnq);
        Btnr=(Button) findViewById(R.id.activity_cu_j4_btnr);
        Btns=(Button) findViewById(R.id.activity_cu_j4_btns);
        Btnt=(Button) findViewById(R.id.activity_cu_j4_btnt);
        Btnu=(Button) findViewById(R.id.activity_cu_j4_btnu);
        Btnv=(Button) findViewById(R.id.activity_cu_j4_btnv);
        Btnw=(Button) findViewById(R.id.activity_cu_j4_btnw);
        Btnx=(Button) findViewById(R.id.activity_cu_j4_btnx);
        Btny=(Button) findViewById(R.id.activity_cu_j4_btny);
        Btnz=(Button) findViewById(R.id.activity_cu_j4_btnz);
        Btn_=(Button) findViewById(R.id.activity_cu_j4_btn_);
        // The metrics are read a second time here. deviceWidht, taken from this read, drives both
        // the question text size and the circle sizes in algoritmoPreguntas.
        dm = getResources().getDisplayMetrics();


        deviceWidht = dm.widthPixels;

        // Question text size by width band; a screen 1280 pixels wide gets 46 dip. The bands do
        // not overlap, so at most one of these sets the size, and widths outside 800 to 2500 keep
        // the layout's size.
        if(deviceWidht >= 800  && deviceWidht <=959)
            TextoPregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);

        if(deviceWidht >=960 && deviceWidht <=1023)
            TextoPregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);

        if(deviceWidht >= 1024 && deviceWidht <=1279)
            TextoPregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);

        if(deviceWidht >= 1280 && deviceWidht <=1919)
            TextoPregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP,46);

        if(deviceWidht >= 1920 && deviceWidht <=2500)
            TextoPregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP,54);

            // Must run after deviceWidht and Layout are set, because it sizes the answer circles
            // by width band and adds them to Layout.
            algoritmoPreguntas();//GUi

        // Starts tiempo2. onResume follows onCreate in the lifecycle, cancels this timer and
        // starts a new Tiempo from time_resume, so the countdown actually seen is the one onResume
        // creates.
        TiempoFinf();//Inicia el temporizador del juego

        // Exit from the loss panel. Cancelling the countdown first stops its onFinish from running
        // on a finishing Activity. sp is released here and sp_reloj later in onDestroy.
        BtnSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tiempo2!= null)
                    tiempo2.cancel();

                sp.release();
                finish();

            }
        });

        // Restart: launches a fresh instance of this same Activity and finishes this one, so the
        // question, lives, score and timers all start over. The countdown of this instance is
        // stopped by onStop when it leaves the screen.
        BtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.release();

                Intent  intent=new Intent(Sistema_Respiratorio_N4.this, Sistema_Respiratorio_N4.class);// Reiniciar el juego
                startActivity(intent);
                finish();
            }
        });

        // Back arrow. Both timers are cancelled before finishing, so neither the pending win
        // dialog nor the loss panel fires on a finishing Activity. It takes the same steps as the
        // hardware back key in onKeyDown.
        btn_regresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tiempo2!=null)
                    tiempo2.cancel();
                if(gano!=null)
                    gano.cancel();
                sp.release();
                finish();
            }
        });

        // Opens the instructions dialog. The countdown keeps running while the dialog is open.
        btn_ayuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_ayuda();
            }
        });

        // Handler for A, the pattern all 28 handlers follow. It scans the whole answer, and for
        // every position holding the letter it reveals that circle, adds 1500 and calls ganador;
        // if no position matched it subtracts 500 and calls Vidas. DIAFRAGMA has A at three
        // positions, so one press adds 4500 and advances contador by 3.
        Btna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caracter is a field that every handler overwrites, and each handler reads only
                // the value it has just set.
                Caracter="A";
                // The loop does not stop at the first hit, which is how one press reveals every
                // copy of a repeated letter.
                for (i=0;i<lenghrespuesta;i++)
                {
                    // substring(i, i+1) yields the single character at i as a String, so the
                    // comparison is exact and case-sensitive.
                    if(PregRespuesta.substring(i,i+1).equals(Caracter))
                    {
                        // Inside the loop this runs once per match. Repeating it does no harm, and
                        // the button is disabled again after the loop whatever the outcome.
                        Btna.setEnabled(false);
                        Btna.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        // The circle was created with alpha 0. This spins it on both axes and
                        // fades it in over 1000 ms after a 500 ms delay, and it runs only at
                        // matched positions, so the other letters stay hidden.
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion=puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                        // Records the hit so that the check after the loop skips the penalty.
                        ba=true;
                        // Called once per matched position, not once per press. On the call that
                        // makes contador reach the answer length, the round ends as a win.
                        ganador();
                    }
                }

                // False here only if the scan above found no match. The button is disabled
                // afterwards, so this check never sees an earlier press.
                if(ba==false)
                {
                    Btna.setEnabled(false);
                    // Each miss costs 500 points and, through Vidas, one life, and the fifth miss
                    // ends the round.
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Btna.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    Vidas();
                }
                // Disabled on both hit and miss, so each letter can be pressed once per round.
                Btna.setEnabled(false);
                i=0;
            }
        });//Btna

        // Same steps as the A handler, for B. BRONQUIOS, BRONQUIOLOS, BOCA and DIOXIDO DE CARBONO
        // each hold one B, so a hit adds 1500 and advances contador by 1.
        Btnb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="B";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnb.setEnabled(false);
                        Btnb.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bb = true;
                        ganador();
                    }
                }

                if(bb==false) {
                    Btnb.setEnabled(false);
                    Btnb.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnb.setEnabled(false);
                i=0;
            }
        });

        // C appears once in BOCA, INHALACION, EXHALACION and DIOXIDO DE CARBONO. For every other
        // answer a C press takes the miss branch.
        Btnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="C";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnc.setEnabled(false);
                        Btnc.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bc = true;
                        ganador();
                    }
                }
                if(bc==false) {
                    Btnc.setEnabled(false);
                    Btnc.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnc.setEnabled(false);
                i=0;
            }
        });

        // DIOXIDO DE CARBONO holds D at positions 0, 5 and 8, so one press reveals three circles,
        // adds 4500 and calls ganador three times. DIAFRAGMA has a single D.
        Btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="D";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnd.setEnabled(false);
                        Btnd.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bd = true;
                        ganador();
                    }
                }
                if(bd==false) {
                    Btnd.setEnabled(false);
                    Btnd.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnd.setEnabled(false);
                i=0;
            }
        });

        // E appears once in PULMONES, ALVEOLOS, OXIGENO, EXHALACION, FARINGE, LARINGE, TRAQUEA and
        // DIOXIDO DE CARBONO. For NARIZ or BOCA an E press is a miss.
        Btne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="E";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btne.setEnabled(false);
                        Btne.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        be = true;
                        ganador();
                    }
                }
                if(be==false) {
                    Btne.setEnabled(false);
                    Btne.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btne.setEnabled(false);
                i=0;
            }
        });

        // F occurs only in FARINGE and DIAFRAGMA, once in each, so every other answer turns this
        // press into a miss.
        Btnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="F";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnf.setEnabled(false);
                        Btnf.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bf = true;
                        ganador();
                    }
                }
                if(bf==false) {
                    Btnf.setEnabled(false);
                    Btnf.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnf.setEnabled(false);
                i=0;
            }
        });

        // G appears once in OXIGENO, FARINGE, LARINGE and DIAFRAGMA.
        Btng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="G";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btng.setEnabled(false);
                        Btng.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bg = true;
                        ganador();
                    }
                }
                if(bg==false) {
                    Btng.setEnabled(false);
                    Btng.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btng.setEnabled(false);
                i=0;
            }
        });

        // H occurs only in INHALACION and EXHALACION, once in each.
        Btnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="H";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnh.setEnabled(false);
                        Btnh.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bh = true;
                        ganador();
                    }
                }
                if(bh==false) {
                    Btnh.setEnabled(false);
                    Btnh.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnh.setEnabled(false);
                i=0;
            }
        });

        Btni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="I";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btni.setEnabled(false);
                        Btni.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bi = true;
                        ganador();
                    }
                }
                if(bi==false) {
                    Btni.setEnabled(false);
                    Btni.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btni.setEnabled(false);
                i=0;
            }
        });

        // No entry of PreguntasRespuestas contains J. With the current answers this press always
        // takes the miss branch: minus 500 points and one life.
        Btnj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="J";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnj.setEnabled(false);
                        Btnj.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bj = true;
                        ganador();
                    }
                }
                if(bj==false) {
                    Btnj.setEnabled(false);
                    Btnj.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnj.setEnabled(false);
                i=0;
            }
        });

        // K is absent from every current answer too, so this handler always ends in the penalty
        // branch.
        Btnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="K";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnk.setEnabled(false);
                        Btnk.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bk = true;
                        ganador();
                    }
                }
                if(bk==false) {
                    Btnk.setEnabled(false);
                    Btnk.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnk.setEnabled(false);
                i=0;
            }
        });

        // ALVEOLOS has L at positions 1 and 5, so a press there adds 3000. PULMONES, BRONQUIOLOS,
        // INHALACION, EXHALACION and LARINGE have one L each.
        Btnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="L";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnl.setEnabled(false);
                        Btnl.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bl = true;
                        ganador();
                    }
                }
                if(bl==false) {
                    Btnl.setEnabled(false);
                    Btnl.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnl.setEnabled(false);
                i=0;
            }
        });

        // M appears only in PULMONES and DIAFRAGMA, once in each.
        Btnm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="M";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnm.setEnabled(false);
                        Btnm.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bm = true;
                        ganador();
                    }
                }
                if(bm==false) {
                    Btnm.setEnabled(false);
                    Btnm.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnm.setEnabled(false);
                i=0;
            }
        });

        // INHALACION holds N at positions 1 and 9, so one press advances contador by 2. Most other
        // answers, NARIZ, PULMONES and OXIGENO among them, have a single N.
        Btnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="N";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnn.setEnabled(false);
                        Btnn.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bn = true;
                        ganador();
                    }
                }
                if(bn==false) {
                    Btnn.setEnabled(false);
                    Btnn.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnn.setEnabled(false);
                i=0;
            }
        });

        // This button compares against a single accented capital letter that none of the current
        // answers contains, so a press always costs 500 points and a life.
        Btnnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="\u00d1";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnnn.setEnabled(false);
                        Btnnn.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bnn = true;
                        ganador();
                    }
                }
                if(bnn==false) {
                    Btnnn.setEnabled(false);
                    Btnnn.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnnn.setEnabled(false);
                i=0;
            }
        });

        // DIOXIDO DE CARBONO holds O at positions 2, 6, 15 and 17, so one press adds 6000 and
        // advances contador by 4. BRONQUIOLOS has three O's, and BRONQUIOS, OXIGENO and ALVEOLOS
        // two each.
        Btno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="O";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btno.setEnabled(false);
                        Btno.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bo = true;
                        ganador();
                    }
                }
                if(bo==false) {
                    Btno.setEnabled(false);
                    Btno.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btno.setEnabled(false);
                i=0;
            }
        });

        // P occurs only in PULMONES, at its first position.
        Btnp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="P";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnp.setEnabled(false);
                        Btnp.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bp = true;
                        ganador();
                    }
                }
                if(bp==false) {
                    Btnp.setEnabled(false);
                    Btnp.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnp.setEnabled(false);
                i=0;
            }
        });

        // Q appears once in BRONQUIOS, BRONQUIOLOS and TRAQUEA.
        Btnq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="Q";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnq.setEnabled(false);
                        Btnq.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bq = true;
                        ganador();
                    }
                }
                if(bq==false) {
                    Btnq.setEnabled(false);
                    Btnq.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnq.setEnabled(false);
                i=0;
            }
        });

        // R appears once in NARIZ, BRONQUIOS, BRONQUIOLOS, FARINGE, LARINGE, TRAQUEA, DIAFRAGMA
        // and DIOXIDO DE CARBONO.
        Btnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="R";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnr.setEnabled(false);
                        Btnr.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        br = true;
                        ganador();
                    }
                }
                if(br==false) {
                    Btnr.setEnabled(false);
                    Btnr.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnr.setEnabled(false);
                i=0;
            }
        });

        // S appears once, as the last character, in PULMONES, BRONQUIOS, BRONQUIOLOS and ALVEOLOS.
        Btns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="S";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btns.setEnabled(false);
                        Btns.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bs = true;
                        ganador();
                    }
                }
                if(bs==false) {
                    Btns.setEnabled(false);
                    Btns.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btns.setEnabled(false);
                i=0;
            }
        });

        // T occurs only in TRAQUEA, at position 0.
        Btnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="T";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnt.setEnabled(false);
                        Btnt.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bt = true;
                        ganador();
                    }
                }
                if(bt==false) {
                    Btnt.setEnabled(false);
                    Btnt.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnt.setEnabled(false);
                i=0;
            }
        });

        // U appears once in PULMONES, BRONQUIOS, BRONQUIOLOS and TRAQUEA.
        Btnu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="U";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnu.setEnabled(false);
                        Btnu.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bu = true;
                        ganador();
                    }
                }
                if(bu==false) {
                    Btnu.setEnabled(false);
                    Btnu.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnu.setEnabled(false);
                i=0;
            }
        });

        // V occurs only in ALVEOLOS, at position 2.
        Btnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="V";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnv.setEnabled(false);
                        Btnv.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bv = true;
                        ganador();
                    }
                }
                if(bv==false) {
                    Btnv.setEnabled(false);
                    Btnv.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnv.setEnabled(false);
                i=0;
            }
        });

        // No current answer contains W, so this press always takes the miss branch.
        Btnw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="W";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnw.setEnabled(false);
                        Btnw.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bw = true;
                        ganador();
                    }
                }
                if(bw==false) {
                    Btnw.setEnabled(false);
                    Btnw.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnw.setEnabled(false);
                i=0;
            }
        });

        // X appears once in OXIGENO, EXHALACION and DIOXIDO DE CARBONO.
        Btnx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="X";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnx.setEnabled(false);
                        Btnx.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bx = true;
                        ganador();
                    }
                }
                if(bx==false) {
                    Btnx.setEnabled(false);
                    Btnx.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnx.setEnabled(false);
                i=0;
            }
        });

        // Y is in none of the current answers, so a press always costs points and a life.
        Btny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="Y";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btny.setEnabled(false);
                        Btny.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        by = true;
                        ganador();
                    }
                }
                if(by==false) {
                    Btny.setEnabled(false);
                    Btny.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btny.setEnabled(false);
                i=0;
            }
        });

        // Z occurs only in NARIZ, as its last character at position 4.
        Btnz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter="Z";
                for (i=0;i<lenghrespuesta;i++) {
                    if (PregRespuesta.substring(i, i + 1).equals(Caracter)) {
                        Btnz.setEnabled(false);
                        Btnz.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        bz = true;
                        ganador();
                    }
                }
                if(bz==false) {
                    Btnz.setEnabled(false);
                    Btnz.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btnz.setEnabled(false);
                i=0;
            }
        });

        // Space handler. Spaces are drawn as circles too and count toward contador, so DIOXIDO DE
        // CARBONO, with spaces at positions 7 and 10, cannot be won without this press. For a
        // single-word answer the press is a miss.
        Btn_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Caracter=" ";
                for (i=0;i<lenghrespuesta;i++) {
                    // Compares against a literal space instead of Caracter; both hold the same
                    // value at this point.
                    if (PregRespuesta.substring(i, i + 1).equals(" ")) {
                        Btn_.setEnabled(false);
                        Btn_.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                        texto1[i].animate().setDuration(1000).setStartDelay(500).rotationX(360).rotationY(360).alpha(1);
                        puntuacion = puntuacion + 1500;
                        TextoPuntos.setText("Puntuaci\u00f3n" + "\n" + puntuacion);
                        b_ = true;
                        ganador();
                    }
                }
                if(b_==false) {
                    Btn_.setEnabled(false);
                    Btn_.setBackgroundResource(R.drawable.btn_activado_rec_activado_gris);
                    puntuacion=puntuacion-500;
                    TextoPuntos.setText("Puntuaci\u00f3n"+"\n"+puntuacion);
                    Vidas();
                }
                Btn_.setEnabled(false);
                i=0;
            }
        });

    }//Fin On Create

    /**
     * Picks a random index, shows that question with the answer's character count, then creates
     * one hidden circular TextView per answer character. Circles are sized by answer-length bucket
     * and width band, and added to Layout in order, so the circle at screen position i is
     * texto1[i]. It runs once per instance, because a second call would add a second row.
     */
    public void algoritmoPreguntas(){
        //Ahorcado con Preguntas y Respuestas ----->>>
        Random random = new Random();
        // nextInt(19) returns 0 to 18, always a valid index into both parallel arrays.
        randvalor = random.nextInt(Preguntas.length);//Función que elige un aleatorio de la longitud maxima del vector Preguntas
        PreguntaSalio = Preguntas[randvalor];//Pregunta elegida
        PregRespuesta = PreguntasRespuestas[randvalor];//Importamos la respuesta a la variable String PregRespesta
        lenghrespuesta = PregRespuesta.length();//Leemos la longitud
        // The count includes spaces, so DIOXIDO DE CARBONO is shown as 18 letras.
        TextoPregunta.setText(PreguntaSalio +"\n"+lenghrespuesta+" letras");// Y lo pasamos a un Textview TextoPregunta

        /*Decidi dividir el tamaño de las palabras
        Porque para darles un tamaño igual en cada uno, ocuparia tamaño mediano para textos grandes
        y Para textos un poco mas pequenos me quedaban espacios libres poco estetricos

        ----->>>> Textos cortos :0-10
        ----->>>> Textos Medianos: 11-13
        ----->>>> Textos Largos: 14-17
        ----->>>> Textos Muy Largos: >=18
        E ira reduciendo los tamaños para que ocupe todo el espacio del Activity
        */

        //------->>>>>>>>>>>>>>>> Palabras Cortas <<<<<<<<<<<<<<<<
        if(lenghrespuesta>=0 && lenghrespuesta<=10)
        {
            // Short bucket, up to 10 characters (NARIZ at 5, INHALACION at 10), which uses the
            // largest circles and 5-pixel side margins.
            for (i=0;i<lenghrespuesta;i++)
            {
                // Each slot gets a new view. The letter handlers animate texto1[i], so the array
                // index must equal the character position in PregRespuesta.
                texto1[i]=new TextView(this);
                texto1[i].setText(""+PregRespuesta.substring(i,i+1));
                texto1[i].setTextColor(Color.WHITE);
                texto1[i].setBackgroundResource(R.drawable.btn_sr_circular);
                texto1[i].setGravity(Gravity.CENTER);
                // Starts fully transparent, so the letter stays hidden until a matching press
                // fades it in.
                texto1[i].setAlpha(0f);

                if(deviceWidht >= 800  && deviceWidht <=959) {
                    Log.e("55","55");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                    // The LayoutParams sizes are raw pixels while the text size is in dip. At
                    // widths 800 to 959 a short answer gets circles of 60 by 60 pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                    params.setMargins(5, 0, 5, 0);
                    texto1[i].setLayoutParams(params);
                }
                if(deviceWidht >=960 && deviceWidht <=1023) {
                    Log.e("65","65");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(75, 75);
                    params.setMargins(5, 0, 5, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1024 && deviceWidht <=1279) {
                    Log.e("70","70");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(85, 85);
                    params.setMargins(5, 0, 5, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1280 && deviceWidht <=1919) {
                    Log.e("85","85");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(95, 95);
                    params.setMargins(5, 0, 5, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1920 && deviceWidht <=2500) {
                    Log.e("105","105");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 52);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(145, 145);
                    params.setMargins(5, 0, 5, 0);
                    texto1[i].setLayoutParams(params);
                }

                // Views are appended in index order, so the circles run left to right in answer
                // order.
                Layout.addView(texto1[i]);
            }
        }




        //------->>>>>>>>>>>>>>>> Palabras Medianas. <<<<<<<<<<<<<<<<
        if(lenghrespuesta>=11 && lenghrespuesta<=13) {
            // Medium bucket, 11 to 13 characters (BRONQUIOLOS at 11). It uses smaller circles and
            // 2-pixel margins so the longer row still fits; at widths 1920 to 2500 each circle is
            // 125 pixels.
            for (i = 0; i < lenghrespuesta; i++) {
                texto1[i] = new TextView(this);
                texto1[i].setText("" + PregRespuesta.substring(i, i + 1));
                texto1[i].setTextColor(Color.WHITE);
                texto1[i].setBackgroundResource(R.drawable.btn_sr_circular);//Imagen Fondo
                texto1[i].setGravity(Gravity.CENTER);
                texto1[i].setAlpha(0);
                if(deviceWidht >= 800  && deviceWidht <=959) {
                    Log.e("55","55");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(55, 55);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }
                if(deviceWidht >=960 && deviceWidht <=1023) {
                    Log.e("65","65");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(65, 65);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1024 && deviceWidht <=1279) {
                    Log.e("70","70");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(70, 70);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1280 && deviceWidht <=1919) {
                    Log.e("85","85");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(85, 85);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1920 && deviceWidht <=2500) {
                    Log.e("105","105");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(125, 125);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }
                Layout.addView(texto1[i]);
            }
        }



        //------->>>>>>>>>>>>>>>> Palabras Largas. <<<<<<<<<<<<<<<<
        if(lenghrespuesta>=14 && lenghrespuesta<=17) {
            // Long bucket, 14 to 17 characters, with circles from 40 to 95 pixels depending on the
            // width band.
            for (i = 0; i < lenghrespuesta; i++) {
                texto1[i] = new TextView(this);
                texto1[i].setText("" + PregRespuesta.substring(i, i + 1));
                texto1[i].setTextColor(Color.WHITE);
                texto1[i].setBackgroundResource(R.drawable.btn_sr_circular);
                texto1[i].setGravity(Gravity.CENTER);
                texto1[i].setAlpha(0f);
                if(deviceWidht >= 800  && deviceWidht <=959) {
                    Log.e("55","55");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }
                if(deviceWidht >=960 && deviceWidht <=1023) {
                    Log.e("65","65");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1024 && deviceWidht <=1279) {
                    Log.e("70","70");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1280 && deviceWidht <=1919) {
                    Log.e("85","85");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(65, 65);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1920 && deviceWidht <=2500) {
                    Log.e("105","105");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(95, 95);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }
                Layout.addView(texto1[i]);
            }
        }



        //------->>>>>>>>>>>>>>>> Palabras Muy Largas. <<<<<<<<<<<<<<<<
        if(lenghrespuesta>=18 ) {
            // Very long bucket, 18 characters or more, such as DIOXIDO DE CARBONO. At widths 800
            // to 959, 18 circles of 38 pixels plus 4 pixels of margin each take 18 × 42 = 756
            // pixels.
            for (i = 0; i < lenghrespuesta; i++) {
                texto1[i] = new TextView(this);
                texto1[i].setText("" + PregRespuesta.substring(i, i + 1));
                texto1[i].setTextColor(Color.WHITE);
                texto1[i].setBackgroundResource(R.drawable.btn_sr_circular);
                texto1[i].setGravity(Gravity.CENTER);
                texto1[i].setAlpha(0f);
                if(deviceWidht >= 800  && deviceWidht <=959) {
                    Log.e("55","55");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(38,38);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }
                if(deviceWidht >=960 && deviceWidht <=1023) {
                    Log.e("65","65");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(48, 48);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1024 && deviceWidht <=1279) {
                    Log.e("70","70");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(48, 48);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1280 && deviceWidht <=1919) {
                    Log.e("85","85");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }

                if(deviceWidht >= 1920 && deviceWidht <=2500) {
                    Log.e("105","105");
                    texto1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(90, 90);
                    params.setMargins(2, 0, 2, 0);
                    texto1[i].setLayoutParams(params);
                }
                Layout.addView(texto1[i]);
            }
        }

        i=0;
        // ----->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    }

    /**
     * Handles one revealed position: counts it, plays the hit sound, and ends the round as a win
     * once every position is revealed. Letter handlers call it once per match, so a press that
     * reveals three letters plays the hit sound three times.
     */
    public void ganador()
    {
        contador++;
        sp.play(nota_bien, 1.0f, 1.0f, 0, 0, 1f);
        // Compares against the full length including spaces, 18 for DIOXIDO DE CARBONO. Only the
        // last revealed position makes this true.
        if(contador==PregRespuesta.length())
        {
            // Stopping the countdown first keeps its onFinish from starting the loss path after a
            // win.
            tiempo2.cancel();
            // Reads the seconds from the text written by Tiempo.onTick. Integer.parseInt throws
            // NumberFormatException if that text is not a plain integer.
            String STiempo=TextoTiempo.getText().toString();
            tiempo_restante=Integer.parseInt(STiempo);
            // For example, 42 shown becomes 42000 ms, which is then stored in PuntuacionGeneral.
            tiempo_restante=tiempo_restante*1000;
            PuntuacionGeneral=tiempo_restante;
            J4=true;
            sp.play(nota_ganaste, 1.0f, 1.0f, 0, 0, 1f);
            // The 2000 ms wait is longer than the 1500 ms reveal animation (500 ms delay plus 1000
            // ms), so the last letter is fully shown before the dialog opens. The timer is kept in
            // gano so the back handlers can cancel it.
            gano=new TiempoGano(2000,100);
            gano.start();
            // Marks the round as won, so a later onResume does not start a new countdown.
            BTiempo=true;
        }
    }
    /**
     * Handles one miss: plays the miss sound, takes a life, counts the error and fades in hearts
     * according to the lives left. Each lives value matches one branch. At zero it locks the
     * keyboard, stops the countdown and starts the two-second Tiempo5 that shows the loss panel.
     */
    public void Vidas(){
        sp.play(nota_mal, 1.0f, 1.0f, 0, 0, 1f);//Nota al fallar
        Vidas=Vidas-1;
        conerrores=conerrores+1;

        // The first miss, from 5 lives to 4, fades in two hearts at once; each later miss adds one
        // more, so all six show after the fifth miss.
        if(Vidas==4){
            Corazon6.animate().alpha(1).setDuration(500).setStartDelay(0);
            Corazon5.animate().alpha(1).setDuration(500).setStartDelay(0);
        }
        if(Vidas==3)
            Corazon2.animate().alpha(1).setDuration(500).setStartDelay(0);
        if(Vidas==2)
            Corazon3.animate().alpha(1).setDuration(500).setStartDelay(0);
        if(Vidas==1)
            Corazon4.animate().alpha(1).setDuration(500).setStartDelay(0);
        if(Vidas==0)
        {
            // Disables every letter button, so no further press can call Vidas or ganador while
            // the loss delay runs.
            btn_enables_false();
            Corazon1.animate().alpha(1).setDuration(500).setStartDelay(0);
            tiempo2.cancel();
            // A two-second delay whose onTick does nothing. Its onFinish plays the loss sound,
            // shows the loss panel and records the play.
            Tiempo5 tiempo5=new Tiempo5(2000,10);
            tiempo5.start();
            BTiempo=false;
            // BTiempoFin keeps onResume from restarting the countdown after the loss.
            BTiempoFin=true;
        }
    }//Fin Vidas--------------------------->>>>>

    /**
     * Starts whatever Tiempo tiempo2 holds at this moment. Later cancels act on the object
     * onResume may have put in its place.
     */
    public void TiempoFinf()
    {
        tiempo2.start();
    }

    /**
     * Builds and shows the rating dialog after a win. It chooses a layout by width, shows one to
     * three stars from the lives left and sets the matching bronze, silver and gold flags. It then
     * raises the play count, sets a platinum flag at exactly 10, 25 or 50 plays and saves
     * everything through dar_medallas. Its two buttons either finish or restart the Activity.
     */
    public void dialog_calificacion() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView;
        deviceWidht = dm.widthPixels;
        deviceHeigth = dm.heightPixels;
        // Widths 800 to 959 get the smaller dialog layout. All others, including widths below 800,
        // get the default one.
        if(deviceWidht >= 800  && deviceWidht <=959)
            dialogView = inflater.inflate(R.layout.dialog_ahorcado_sr_480px, null);
        else
            dialogView = inflater.inflate(R.layout.dialog_ahorcado_sr, null);

        dialogBuilder.setView(dialogView);
        Button btn_exit1 = (Button)dialogView.findViewById(R.id.cuerpo_humano_btn_circle_exit) ;

        ImageButton btn_continuar1 = (ImageButton)dialogView.findViewById(R.id.cuerpo_humano_btn_circle_continuar);

        ImageView Estrella1=(ImageView)dialogView.findViewById(R.id.estrella1);
        ImageView Estrella2=(ImageView)dialogView.findViewById(R.id.estrella2);
        ImageView Estrella3=(ImageView)dialogView.findViewById(R.id.estrella3);

        // The dialog is created and shown before its window is resized, so the setLayout call
        // below applies to the window already on screen.
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Not cancelable, so the only ways out are the exit and continue buttons, each of which
        // finishes this instance.
        alertDialog.setCancelable(false);

        // This band ends at 939, while the layout choice above ends at 959. Widths 940 to 959 get
        // the small layout in its default window size.
        if(deviceWidht >= 800  && deviceWidht <=939) {
            alertDialog.getWindow().setLayout(800, 400);
            alertDialog.getWindow().setGravity(Gravity.CENTER);
        }
        //----------------------------->>>>>>Determinar puntuacion
        //4 o mas vidas son 3 estrellas
        if(Vidas>=4) //Vidas
        {
            // Three stars, each fading in 500 ms after the previous one and growing to 1.2 times
            // its size. With 4 or 5 lives this sets the bronze, silver and gold flags together.
            Estrella1.setVisibility(View.VISIBLE);
            Estrella1.animate().setDuration(1000).alpha(1).setStartDelay(1000).scaleX(1.2F).scaleY(1.2F).start();
            Estrella2.setVisibility(View.VISIBLE);//vidas>=4
            Estrella2.animate().setDuration(1000).alpha(1).setStartDelay(1500).scaleX(1.2F).scaleY(1.2F).start();
            Estrella3.setVisibility(View.VISIBLE);//vidas>=4
            Estrella3.animate().setDuration(1000).alpha(1).setStartDelay(2000).scaleX(1.2F).scaleY(1.2F).start();
            iBronce=1;
            iPlata=1;
            iOro=1;
        }

        // Exactly 3 lives gives two stars and the bronze and silver flags.
        if(Vidas==3) //Vidas=3 ganando dos estrellas
        {
            Estrella1.setVisibility(View.VISIBLE);
            Estrella1.animate().setDuration(1000).alpha(1).setStartDelay(1000).start();
            Estrella2.setVisibility(View.VISIBLE);//vidas=3
            Estrella2.animate().setDuration(1000).alpha(1).setStartDelay(1500).start();
            iBronce=1;
            iPlata=1;
        }

        // 1 or 2 lives gives one star and only bronze. Zero lives never reaches this dialog,
        // because Vidas ends that round through Tiempo5 and disables the buttons.
        if(Vidas==1 || Vidas==2 ) //Vidas=2 or 1 ganando una estrella
        {
            Estrella1.setVisibility(View.VISIBLE);
            Estrella1.animate().setDuration(1000).alpha(1).setStartDelay(1000).start();
            iBronce=1;
        }
        //------->>>>>> Agregando las Medallas
        iVecesjugada=iVecesjugada+1;//Veces jugadas
        // Platinum flags need the count to equal these exact values. The count grows by 1 per
        // finished round, so no threshold is ever skipped.
        if(iVecesjugada==10)
            iPlatino1=1;

        if(iVecesjugada==25)
            iPlatino2=1;

        if(iVecesjugada==50)
            iPlatino3=1;

        // Saves the new play count and every medal newly earned in this round.
        dar_medallas(); //Medallas
    //Salir y botón continuar
        btn_exit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit closes the dialog, releases the effects pool and finishes the Activity.
                alertDialog.dismiss();
                sp.release();
                finish();
            }
        });

        btn_continuar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                sp.release();
                // Continue starts a new instance of this Activity, which picks a new random
                // question; the static fields keep their values.
                Intent intent=new Intent(Sistema_Respiratorio_N4.this,Sistema_Respiratorio_N4.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Shows the instructions dialog. The layout and text size depend on width: 800 to 939 gets the
     * small versions, every other width the large ones. The countdown is not paused while it is
     * open, and the accept button is the only way to close it.
     */
    public void dialog_ayuda() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView;

        if(deviceWidht >= 800  && deviceWidht <=939)
            dialogView = inflater.inflate(R.layout.sistema_respiratorio_ayuda_480, null);
        else
            dialogView = inflater.inflate(R.layout.sistema_respiratorio_dialog_ayuda, null);

        dialogBuilder.setView(dialogView);

        JustifiedTextView Instruc = (JustifiedTextView)dialogView.findViewById(R.id.activity_dialog_descripciones);
        Button Btn_aceptar1 = (Button)dialogView.findViewById(R.id.activity_dialog_descripciones_btn_aceptar);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.setCancelable(false);

        // Text size is in sp here: 22 for the narrow band, 30 otherwise.
        if(deviceWidht >= 800  && deviceWidht <=939)
            Instruc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        else
            Instruc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

        Instruc.setLineSpacing(0);
        Instruc.setAlignment(Paint.Align.LEFT);
        Instruc.setText("Busca la palabra correcta con la pregunta o la adivinanza del texto superior, intenta no equivocarte para obtener una gran puntuacion en tiempo y aciertos ");

        Btn_aceptar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Handles the hardware back key by stopping both timers and releasing sp before finishing.
     * Other keys go straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("key code","key code"+event.getKeyCode());

        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(tiempo2!=null)
                tiempo2.cancel();
            if(gano!=null)
                gano.cancel();
            sp.release();
            finish();
        }

        // The back key is also passed on to the superclass after finish() has already been
        // requested.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Disables all 28 letter buttons at once, when the last life is lost. Their backgrounds are
     * left as they were, unlike a button that was pressed.
     */
    public void btn_enables_false(){

        Btna.setEnabled(false);
        Btnb.setEnabled(false);
        Btnc.setEnabled(false);
        Btnd.setEnabled(false);
        Btne.setEnabled(false);
        Btnf.setEnabled(false);
        Btng.setEnabled(false);
        Btnh.setEnabled(false);
        Btni.setEnabled(false);
        Btnj.setEnabled(false);
        Btnk.setEnabled(false);
        Btnl.setEnabled(false);
        Btnm.setEnabled(false);
        Btnn.setEnabled(false);
        Btnnn.setEnabled(false);
        Btno.setEnabled(false);
        Btnp.setEnabled(false);
        Btnq.setEnabled(false);
        Btnr.setEnabled(false);
        Btns.setEnabled(false);
        Btnt.setEnabled(false);
        Btnu.setEnabled(false);
        Btnv.setEnabled(false);
        Btnw.setEnabled(false);
        Btnx.setEnabled(false);
        Btny.setEnabled(false);
        Btnz.setEnabled(false);
        Btn_.setEnabled(false);

    }

    //=============>>>>>>>>>>>>>background Dinamico<<<<<<<<<<<<<<===================
    public void create_animation(){
        // Loads the animation resource and attaches and starts it on the background image.
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.animation_1);
        img_back1.setAnimation(animation);
        img_back1.startAnimation(animation);
    }//Animaciones

    //---------------------------------------Stop--------------------------------------------------
    @Override
    protected void onStop() {
        // Stops the countdown whenever the Activity leaves the screen. The remaining time comes
        // back only through time_resume, which onSaveInstanceState updates from the seconds shown.
        // The try block logs instead of crashing if cancel throws.
        Log.e("On Stop","On Stop");
        try
        {
            tiempo2.cancel();
        }
        catch (Exception e1)
        {
            Log.e("error Stop","error stop"+e1);
        }

        super.onStop();
    }
    //---------------------------------------Resume--------------------------------------------------
    @Override
    protected void onResume() {

        try
        {
            Log.e("Tiempo resume","Tiempo resume"+time_resume);
            // Cancelling before creating a replacement means only one Tiempo is ever ticking.
            tiempo2.cancel();
            // Until the round is won or lost, every resume discards the running timer and starts a
            // fresh one from time_resume. After onCreate, the timer started by TiempoFinf is
            // therefore replaced right away by this one. time_resume stays 61000 until
            // onSaveInstanceState stores the seconds shown.
            if(!BTiempo && !BTiempoFin) {
                tiempo2=new Tiempo(time_resume,100);
                tiempo2.start();
            }
        }
        catch (Exception e)
        {
            Log.e("error Stop","error stop"+e);
        }
        super.onResume();
    }
    //----SavedinstaniaState---------------------------------------------------------------------------
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Converts the shown seconds into milliseconds for the Tiempo that onResume will create,
        // so 25 shown restarts the countdown at 25000. The fraction of a second is dropped, so
        // each save-and-resume cycle can lose about one second. Integer.parseInt throws if the
        // text is not a plain integer.
        String t=TextoTiempo.getText().toString();
        time_resume=Integer.parseInt(t);
        time_resume=time_resume*1000;
        Log.e("Save Instance","time save : "+time_resume);
        super.onSaveInstanceState(outState);
    }
    //----Medallas guardar  cargar -----
    public void cargar_medallas(){
        // Reads this level's medal flags and play count from the medallero preferences, with "0"
        // for any missing key, and parses the count into iVecesjugada. The count must be stored as
        // decimal text, as dar_medallas writes it, or Integer.valueOf throws
        // NumberFormatException.
        pref = getSharedPreferences("medallero", MODE_PRIVATE);

        // Keys sr_8 to sr_13 hold the bronze, silver, gold and three platinum flags, and sr_14 the
        // white one. All values are compared as strings.
        mBronce = pref.getString("sr_8", "0");
        mPlata = pref.getString("sr_9", "0");
        mOro  = pref.getString("sr_10", "0");
        mPlatino1  = pref.getString("sr_11", "0");
        mPlatino2  = pref.getString("sr_12", "0");
        mPlatino3 =  pref.getString("sr_13", "0");
        mBlanco = pref.getString("sr_14", "0");
        mVecesjugada = pref.getString("sr_veces_jugadas_n4", "0");

        Log.e("Medalla","Medalla 1: "+mBronce);
        Log.e("Medalla","Medalla 1: "+mPlata);
        Log.e("Medalla","Medalla 1: "+mOro);
        Log.e("Medalla","Medalla 1: "+mPlatino1);
        Log.e("Medalla","Medalla 1: "+mPlatino2);
        Log.e("Medalla","Medalla 1: "+mPlatino3);
        Log.e("Medalla","Medalla 1: "+mBlanco);
        Log.e("Veces jugada","Veces jugada: "+mVecesjugada);

        iVecesjugada = Integer.valueOf(mVecesjugada);

    }
    /**
     * Writes this round's results through one editor. It always writes the new play count, then
     * each medal flag that was "0" at load time and was earned this round. The white medal, sr_14,
     * is written only when all six flags loaded in cargar_medallas were already "1". Flags written
     * in this same call do not count, so the white medal comes at the earliest in a round after
     * the sixth medal was stored.
     */
    public void dar_medallas(){
        pref = getSharedPreferences("medallero", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The count is stored back as text, matching how cargar_medallas parses it.
        mVecesjugada = String.valueOf(iVecesjugada);
        editor.putString("sr_veces_jugadas_n4",mVecesjugada);

        // Writes only when the stored flag is still "0", so an earned medal is never rewritten. No
        // flag is ever cleared here.
        if(mBronce.equals("0") && iBronce==1) {
            editor.putString("sr_8", "1");
            Log.e("Medalla Bronce Otorgada",""+iBronce);

        }
        if(mPlata.equals("0") && iPlata==1) {
            editor.putString("sr_9", "1");
            Log.e("Medalla Plata Otorgada",""+iPlata);

        }
        if(mOro.equals("0") && iOro==1) {
            editor.putString("sr_10", "1");
            Log.e("Medalla Oro Otorgada",""+iOro);

        }
        // Platinum also needs the play count to equal the threshold in this call. The flag is set
        // in the step that raised the count to that value, so both hold together.
        if(iVecesjugada==10 && mPlatino1.equals("0") && iPlatino1==1) {
            editor.putString("sr_11", "1");
            Log.e("Medalla Platino 1 Otorgada",""+iPlatino1);

        }
        if(iVecesjugada==25 && mPlatino2.equals("0") && iPlatino2==1) {
            editor.putString("sr_12", "1");
            Log.e("Medalla Platino 2 Otorgada",""+iPlatino2);

        }
        if(iVecesjugada==50 && mPlatino3.equals("0") && iPlatino3==1) {
            editor.putString("sr_13", "1");
            Log.e("Medalla Platino 3 Otorgada",""+iPlatino3);

        }
        if(mBronce.equals("1") && mPlata.equals("1") && mOro.equals("1") &&
                mPlatino1.equals("1") && mPlatino2.equals("1") && mPlatino3.equals("1")
                ){
            editor.putString("sr_14", "1");
            Log.e("Medalla Blanca Otorgada",""+iBlanco);
        }
        // commit writes synchronously and returns whether the write succeeded; the return value is
        // ignored.
        editor.commit();
    }
    //--------------------------------------ClaSeS-------------------------------------------------

    public class Tiempo extends CountDownTimer{
        /**
         * Game countdown. onTick writes the whole seconds left to TextoTiempo every 100 ms, and
         * that text is the only place the remaining time is read back from, in ganador and
         * onSaveInstanceState. onFinish turns a timeout into a loss.
         */
        public Tiempo(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59950 ms left shows 59.
            TextoTiempo.setText(""+millisUntilFinished/1000);
        }

        @Override
        public void onFinish() {
            cancel();
            BTiempoFin=true;
            // A timeout is recorded as 5 errors, the same as losing every life.
            conerrores=5;//Cuando acabe el tiempo el Error es de 5 vidas perdidas
            // CountDownTimer.start calls onFinish directly when the length is 0, so after a
            // timeout the loss panel appears at once instead of after two seconds.
            Tiempo5 tiempo5=new Tiempo5(0,0);
            tiempo5.start();
        }
    }
    /**
     * Delay before the loss panel: 2000 ms after a fifth miss, 0 ms after a timeout. Only onFinish
     * does any work.
     */
    public class Tiempo5 extends CountDownTimer{
        public Tiempo5(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            cancel();

            sp.play(nota_perdiste, 1.0f, 1.0f, 0, 0, 1f);
            // Shows the loss panel in place of the game; the panel's buttons are BtnSalir and
            // BtnRefresh.
            LayoutDialog.setVisibility(View.VISIBLE);
            LayoutPrincipal.setVisibility(View.INVISIBLE);

            // A lost round also counts as a play, with the same platinum thresholds as a win. The
            // bronze, silver and gold flags stay 0 here, so losing can earn only the play-count
            // medals.
            iVecesjugada=iVecesjugada+1;//Veces jugadas
            if(iVecesjugada==10)
                iPlatino1=1;

            if(iVecesjugada==25)
                iPlatino2=1;

            if(iVecesjugada==50)
                iPlatino3=1;

            dar_medallas(); //Medallas

        }
    }
    /**
     * Delay between completing the word and the rating dialog; it runs once and only onFinish does
     * any work.
     */
    public class TiempoGano extends CountDownTimer{
        public TiempoGano(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            cancel();
            // Copies the round's miss count into the static field before the dialog is built, so a
            // win after two misses stores 2.
            ContadorError=conerrores;
            dialog_calificacion();
        }
    }
    //::::::::::::::::--Muestra Publicidad de Facebook--::::::::::::::::::

    private InterstitialAd interstitialAd;
    /**
     * Picks one of two placement ids at random, creates the interstitial and starts loading it.
     * The listener shows the ad as soon as it loads and destroys it when it is clicked, and
     * onDestroy destroys it as well.
     */
    public void publicidad_fb(){

        Random r = new Random();
        // nextInt(2) yields 0 or 1, so exactly one of the two branches below assigns
        // interstitialAd before setAdListener is called.
        int val = r.nextInt(2);
        if(val == 0)
        {
            interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_1");
            Log.e("Ads Facebook", "ADS 1");
        }
        if(val == 1)
        {
            interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_2");
            Log.e("Ads Facebook", "ADS 2");
        }

        // Set listeners for the Interstitial Ad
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

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing from onAdLoaded puts the ad on screen whenever loading completes, at any
                // point in the round.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("click","click");
                interstitialAd.destroy();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("con logging impression","on logging impresison");
            }
        });
        // Loading is asynchronous; the result arrives through the listener callbacks above.
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Destroys the ad and releases the clock sound pool, while sp is released by the exit and
        // restart handlers.
        interstitialAd.destroy();
        sp_reloj.release();
        super.onDestroy();
    }


}//fin la clase
