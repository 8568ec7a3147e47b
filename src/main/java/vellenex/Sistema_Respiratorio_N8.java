/*
 * Runs a timed picture-memory game in a landscape, full-screen activity: eighteen tiles hold nine
 * pairs of pictures in a shuffled order, and the player flips two at a time to find matching
 * pairs. A tap records the tile in the pulsa/enable/valor fields and starts a flip animation. When
 * the second tile's flip ends, condicion decides whether the pair matches: a match leaves both
 * tiles face up, and a mismatch flips both back and adds an error. The Tiempo countdown, started
 * in onResume, updates the time text and progress bar and ends the game as a loss when it runs
 * out; finding the ninth pair cancels it and shows a star rating based on errores. Both outcomes
 * add one to the stored play count and write medals to the "medallero" preferences through
 * dar_medallas, which needs the strings that cargar_medallas loads in onCreate. An interstitial ad
 * is loaded at start and shown as soon as it arrives.
 */
package vellenex;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.symevia.vellenex.R;

import fuente.JustifiedTextView;

import java.util.Random;

/**
 * Game state lives in plain fields that are shared by click handlers, animator listeners and the
 * countdown, and all of them run on the main thread.
 */
public class Sistema_Respiratorio_N8 extends Activity {
  ImageButton btn_regresar, btn_help;
  private InterstitialAd interstitialAd;
  /**
   * Medal flags as stored in preferences, "0" or "1", loaded once in cargar_medallas and not
   * reloaded after dar_medallas writes.
   */
  String mBronce, mPlata, mOro, mPlatino1, mPlatino2, mPlatino3, mBlanco,
      mVecesjugada;
  /**
   * Set to 1 when a medal is earned in this run; iVecesjugada holds the stored play count parsed
   * to an int.
   */
  int iBronce, iPlata, iOro, iPlatino1, iPlatino2, iPlatino3, iBlanco,
      iVecesjugada;
  SoundPool sp;
  /**
   * Sample IDs returned by SoundPool.load, passed to play when a pair matches, misses, the game is
   * won or time runs out.
   */
  int nota_mal = 0, nota_bien = 0, nota_ganaste = 0, nota_perdiste = 0;
  SharedPreferences pref;
  TextView tvGeneral;
  ProgressBar Bar1;
  /**
   * id_anim is the tile that the next animation() call flips; it is set by the tap handler just
   * before that call.
   */
  int deviceHeigth, deviceWidht, id_anim;
  DisplayMetrics dm;
  /**
   * Mismatched pairs, counted only when the flip-back finishes; it sets the number of stars in
   * dialog_calificacion.
   */
  int errores = 0;
  /**
   * Milliseconds the next countdown runs; it starts at 61000 and onSaveInstanceState replaces it
   * with the whole seconds left, e.g. 37 s left becomes 37000.
   */
  int time_resume = 61000;// Tiempo que tiempo que debo de almacenar
  /**
   * Created here but only started in onResume, which cancels it and builds a fresh one from
   * time_resume.
   */
  Tiempo tiempo2 = new Tiempo(time_resume, 100);// Cuantos segundos
  /**
   * Whole seconds left, written on each tick and read by onSaveInstanceState.
   */
  int pStatusGeneral = 0;
  /**
   * Matched pairs so far; reaching 9 ends the game as a win.
   */
  int parejas = 0;
  /** Set when the countdown runs out, so onResume does not start it again. */
  boolean perdio = false;
  /**
   * Pair-selection state: pulsa_a and pulsa_b are 0 or 1 for the first and second tap, enable_a
   * and enable_b hold the tapped tile indices, valor_a and valor_b hold their card values, and mal
   * is -1 while unset, 0 after a match and 1 after a mismatch.
   */
  int mal = -1, id = -1, enable_a = -1, enable_b = -1, bien = 0, pulsa_a = 0,
      pulsa_b = 0, valor_a = -1, valor_b = -1;
  /**
   * cards[i] is the card value shown by tile i; algoritmo fills it with each of 0 to 17 once.
   */
  int cards[] = new int[18];
  /**
   * Tiles by board position; eventos also gives each one that position as its view id.
   */
  ImageView img_mem[] = new ImageView[18];// Array que contiene a la imagenes
  /**
   * Picture for each card value: values 2k and 2k+1 share a drawable, so the pairs are {0,1},
   * {2,3} up to {16,17}, which is what condicion tests.
   */
  Integer img[] = {
      R.drawable.sistema_respiratorio_alveolos,
      R.drawable.sistema_respiratorio_alveolos,
      R.drawable.sistema_respiratorio_boca,
      R.drawable.sistema_respiratorio_boca,
      R.drawable.sistema_respiratorio_bronquillos,
      R.drawable.sistema_respiratorio_bronquillos,
      R.drawable.sistema_respiratorio_bronquios,
      R.drawable.sistema_respiratorio_bronquios,
      R.drawable.sistema_respiratorio_faringe,
      R.drawable.sistema_respiratorio_faringe,
      R.drawable.sistema_respiratorio_laringe,
      R.drawable.sistema_respiratorio_laringe,
      R.drawable.sistema_respiratorio_nariz,
      R.drawable.sistema_respiratorio_nariz,
      R.drawable.sistema_respiratorio_pulmones,
      R.drawable.sistema_respiratorio_pulmones,
      R.drawable.sistema_respiratorio_traquea,
      R.drawable.sistema_respiratorio_traquea };
  ImageView img_back1;

  /**
   * Builds the board and wires its events; the countdown is not started here but in onResume,
   * which runs right after.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    setContentView(R.layout.sistema_respiratorio_n8);

    // A pool of up to 8 simultaneous streams; the load calls below return the IDs later passed to
    // play.
    sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
    dm = getResources().getDisplayMetrics();
    deviceWidht = dm.widthPixels;// CAlcular el ancho del dispositivo
    deviceHeigth = dm.heightPixels;// CAlcular el alto del dispositivo
    nota_mal = sp.load(this, R.raw.mal, 1);
    nota_bien = sp.load(this, R.raw.bien, 1);
    nota_ganaste = sp.load(this, R.raw.ganaste, 1);
    nota_perdiste = sp.load(this, R.raw.fin_del_juego, 1);
    // Must run before any dar_medallas call, which compares the m* strings loaded here.
    cargar_medallas();
    publicidad_fb();

    tvGeneral = (TextView) findViewById(R.id.activity_tv_tiempo);
    Bar1 = (ProgressBar) findViewById(R.id.progressTiempo);
    btn_regresar = (ImageButton) findViewById(R.id.activity_cuerpo_humano_j8_imagebtn_regresar);
    btn_help = (ImageButton) findViewById(R.id.activity_cuerpo_humano_j8_imagebtn_help);

    // Referencia imagenes
    img_mem[0] = (ImageView) findViewById(R.id.activity_n7_img_m1);
    // The order of these lookups sets each tile's board position, and so its index into cards.
    img_mem[1] = (ImageView) findViewById(R.id.activity_n7_img_m2);
    img_mem[2] = (ImageView) findViewById(R.id.activity_n7_img_m3);
    img_mem[3] = (ImageView) findViewById(R.id.activity_n7_img_m4);
    img_mem[4] = (ImageView) findViewById(R.id.activity_n7_img_m5);
    img_mem[5] = (ImageView) findViewById(R.id.activity_n7_img_m6);
    img_mem[6] = (ImageView) findViewById(R.id.activity_n7_img_m7);
    img_mem[7] = (ImageView) findViewById(R.id.activity_n7_img_m8);
    img_mem[8] = (ImageView) findViewById(R.id.activity_n7_img_m9);
    img_mem[9] = (ImageView) findViewById(R.id.activity_n7_img_m10);
    img_mem[10] = (ImageView) findViewById(R.id.activity_n7_img_m11);
    img_mem[11] = (ImageView) findViewById(R.id.activity_n7_img_m12);
    img_mem[12] = (ImageView) findViewById(R.id.activity_n7_img_m13);
    img_mem[13] = (ImageView) findViewById(R.id.activity_n7_img_m14);
    img_mem[14] = (ImageView) findViewById(R.id.activity_n7_img_m15);
    img_mem[15] = (ImageView) findViewById(R.id.activity_n7_img_m16);
    img_mem[16] = (ImageView) findViewById(R.id.activity_n7_img_m17);
    img_mem[17] = (ImageView) findViewById(R.id.activity_n7_img_m18);
    img_back1 = (ImageView) findViewById(R.id.background1);

    create_animation();

    // Both branches run the same steps, so a recreated activity gets a newly shuffled board and
    // not the earlier one.
    if (savedInstanceState != null) {
      Log.e("Argoritmo cargado", "Algoritmo Cargado");
      algoritmo();
      eventos();
    } else {
      Log.e("Argoritmo cargado", "Algoritmo Cargado");
      algoritmo();
      eventos();
    }

    // Eventos botones
    btn_regresar.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (tiempo2 != null) {
          tiempo2.cancel();
        }
        sp.release();
        finish();
      }
    });

    btn_help.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog_ayuda();
      }
    });
  }

  /**
   * Shuffles the card values across the tiles; pictures are not set here but when a tile is
   * flipped, from img[cards[tile]].
   */
  public void algoritmo() {
    try {
      Random rgen = new Random();
      // Starts from the identity order: tile i holds value i.
      for (int i = 0; i < cards.length; i++) {
        cards[i] = i;
      }
      // Swaps each slot with a random slot anywhere in the array; because only swaps are made,
      // each value 0 to 17 still appears exactly once.
      for (int i = 0; i < cards.length; i++) {
        int randomPosition = rgen.nextInt(cards.length);
        int temp = cards[i];
        cards[i] = cards[randomPosition];
        cards[randomPosition] = temp;
      }
    } catch (Exception e) {
      Log.e("Error", "Error" + e);
    }

    for (int h = 0; h < cards.length; h++) {
      Log.e("Valor", "Valor " + cards[h]);// Mostar valor
      img_mem[h].setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
  }

  /**
   * Gives every tile a click handler that turns a tap into the first or second choice of a pair.
   */
  public void eventos() {
    id = -1;
    for (int i = 0; i < img_mem.length; i++) {
      // Replaces the layout id with the board index, so the handler gets the tile back from
      // v.getId() and uses it to index cards.
      img_mem[i].setId(i);
      img_mem[i].setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          Log.e("Click", "Clink" + v.getId());
          id = v.getId();
          // First tap of a pair; the tile is disabled so it cannot also be taken as the second
          // tap.
          if (pulsa_a == 0 && pulsa_b == 0) {
            pulsa_a = 1;
            enable_a = id;
            valor_a = cards[id];
            id_anim = id;
            img_mem[enable_a].setEnabled(false);
            animation();
          } else if (pulsa_a == 1 && pulsa_b == 0) {
            pulsa_b = 1;
            enable_b = id;
            valor_b = cards[id];
            id_anim = id;
            img_mem[enable_b].setEnabled(false);
            animation();
          }

        }
      });
    }
  }

  /**
   * Checks whether valor_a and valor_b form one of the nine pairs {2k, 2k+1}, in either order, and
   * sets mal through bien() or mal().
   */
  public void condicion() {
    if ((valor_a == 0 && valor_b == 1) || (valor_a == 1 && valor_b == 0)) {
      bien();
    }
    if ((valor_a == 2 && valor_b == 3) || (valor_a == 3 && valor_b == 2)) {
      bien();
    }
    if ((valor_a == 4 && valor_b == 5) || (valor_a == 5 && valor_b == 4)) {
      bien();
    }
    if ((valor_a == 6 && valor_b == 7) || (valor_a == 7 && valor_b == 6)) {
      bien();
    }
    if ((valor_a == 8 && valor_b == 9) || (valor_a == 9 && valor_b == 8)) {
      bien();
    }
    if ((valor_a == 10 && valor_b == 11) || (valor_a == 11 && valor_b == 10)) {
      bien();
    }
    if ((valor_a == 12 && valor_b == 13) || (valor_a == 13 && valor_b == 12)) {
      bien();
    }
    if ((valor_a == 14 && valor_b == 15) || (valor_a == 15 && valor_b == 14)) {
      bien();
    }
    // Only this last test has an else, so for any pair other than 16 and 17 it runs mal() unless
    // mal is 0. This works because mal is reset to -1 before each pair and bien() sets it to 0
    // first. Example: values 4 and 5 call bien(), mal becomes 0, and the else is skipped; values 3
    // and 8 match nothing, mal is still -1, and mal() sets it to 1.
    if ((valor_a == 16 && valor_b == 17) || (valor_a == 17 && valor_b == 16)) {
      bien();
    } else if (mal != 0) {
      mal();
    }
  }

  /**
   * Plays the match sound and sets mal to 0, which stops the else at the end of condicion from
   * also counting a miss.
   */
  public void bien() {
    sp.play(nota_bien, 1, 1, 0, 0, 1);
    bien++;
    mal = 0;
    Log.e("Mal", "Mal - bine " + mal);
  }

  /**
   * Plays the miss sound and sets mal to 1, the signal the second tile's flip listener reads to
   * flip both tiles back.
   */
  public void mal() {
    sp.play(nota_mal, 1, 1, 0, 0, 1);
    mal = 1;
    Log.e("Mal", "Mal - mal" + mal);
  }

  /**
   * Flips tile id_anim face up in two halves; when the second tile of a pair finishes flipping, it
   * resolves the pair.
   */
  public void animation() {
    final int pos = id_anim;
    // A new AnimatorSet is loaded for each flip, so two flips that overlap do not share one
    // animator.
    AnimatorSet anim = (AnimatorSet) AnimatorInflater.loadAnimator(
        getApplicationContext(), R.animator.flip_in_front);
    anim.setTarget(img_mem[id_anim]);
    anim.start();
    anim.addListener(new AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        Log.e("Valor enable a", "enable a: " + valor_a);
        Log.e("Valor enable b", "enable b: " + valor_b);
        Log.e("pulsa a", "pulsa a " + pulsa_a);
        Log.e("pulsa b", "pulsa b " + pulsa_b);
        Log.e("mal", "mal " + mal);
        // pos is the card this flip started on: a tap while it runs changes id and id_anim.
        img_mem[pos].setImageResource(img[cards[pos]]);
        AnimatorSet anim = (AnimatorSet) AnimatorInflater.loadAnimator(
            getApplicationContext(), R.animator.flip_out_front);
        anim.setTarget(img_mem[pos]);
        anim.start();
        // Only the second tile's flip goes on to judge the pair; the first tile's flip just ends
        // face up.
        if (pos == enable_b) {
          anim.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
              if (pulsa_a == 1 && pulsa_b == 1) {
                condicion();
                Log.e("MAL", "MAL" + mal);
                // Mismatch: an outgoing flip runs on the second tile, then both tiles get the back
                // image, are re-enabled and flip in again.
                if (mal == 1) {
                  AnimatorSet anim = (AnimatorSet) AnimatorInflater
                      .loadAnimator(getApplicationContext(),
                          R.animator.flip_out_front2);
                  // id_anim still names the second tile here, because taps are ignored while both
                  // pulsa flags are 1.
                  anim.setTarget(img_mem[id_anim]);
                  anim.start();
                  anim.addListener(new AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                      Log.e("Fin animation 3", "fin animation 3");
                      img_mem[enable_a].setEnabled(true);
                      img_mem[enable_b].setEnabled(true);
                      img_mem[enable_a].setImageResource(R.drawable.ic_memorama);
                      img_mem[enable_b].setImageResource(R.drawable.ic_memorama);
                      AnimatorSet anim1 = (AnimatorSet) AnimatorInflater
                          .loadAnimator(getApplicationContext(),
                              R.animator.flip_in_front2);
                      AnimatorSet anim2 = (AnimatorSet) AnimatorInflater
                          .loadAnimator(getApplicationContext(),
                              R.animator.flip_in_front2);
                      anim1.setTarget(img_mem[enable_a]);
                      anim2.setTarget(img_mem[enable_b]);
                      anim1.start();
                      anim2.start();

                      anim2.addListener(new AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                          // Clears the selection only after the flip-back ends, so taps made
                          // during it are still ignored. The error is counted here.
                          mal = -1;
                          enable_a = -1;
                          enable_b = -1;
                          pulsa_a = 0;
                          pulsa_b = 0;
                          valor_a = -1;
                          valor_b = -1;
                          errores++;
                          Log.e("Valor enable a", "enable a: " + enable_a);
                          Log.e("Valor enable b", "enable b: " + enable_b);
                          Log.e("pulsa a", "pulsa a " + pulsa_a);
                          Log.e("pulsa b", "pulsa b " + pulsa_b);
                          Log.e("mal", "mal " + mal);
                          Log.e("Errores", "Errores " + errores);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                      });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                  });

                } else {
                  // Match: clears the selection but leaves both tiles disabled and face up, so a
                  // found pair cannot be picked again.
                  mal = -1;
                  pulsa_a = 0;
                  pulsa_b = 0;
                  valor_a = -1;
                  valor_b = -1;
                  enable_a = -1;
                  enable_b = -1;
                  parejas++;
                  // The ninth pair wins; the timer is cancelled first so it cannot finish and show
                  // the loss dialog as well.
                  if (parejas == 9) {
                    tiempo2.cancel();
                    sp.play(nota_ganaste, 1, 1, 0, 0, 1);
                    dialog_calificacion();
                  }
                }
              }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
          });
        }

      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  /**
   * Stops the countdown while the activity is hidden; onResume starts a new one from time_resume.
   */
  @Override
  protected void onStop() {
    Log.e("On Stop", "On Stop");
    try {
      tiempo2.cancel();
    } catch (Exception e) {
      Log.e("error Stop", "error stop" + e);
    }
    super.onStop();
  }

  @Override
  protected void onResume() {
    try {
      // Once all nine pairs are found or the time has run out, resuming does not restart the
      // countdown, so a finished game cannot later trigger a loss.
      if (parejas != 9 && !perdio) {
        Log.e("Tiempo resume", "Tiempo resume" + time_resume);
        // Cancels the old timer before replacing it so two countdowns never tick at once. A
        // CountDownTimer cannot be resumed, so a new one is built for the remaining time.
        tiempo2.cancel();
        tiempo2 = new Tiempo(time_resume, 100);
        tiempo2.start();
      }
    } catch (Exception e) {
      Log.e("error Stop", "error stop" + e);
    }
    super.onResume();
  }

  /**
   * Keeps the remaining time in the time_resume field only; nothing is put in outState.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Guardar instancia tiempo
    time_resume = pStatusGeneral;
    // Converts whole seconds to milliseconds for the next Tiempo, e.g. 42 becomes 42000; the part
    // of a second not yet elapsed is dropped.
    time_resume = time_resume * 1000;
    Log.e("Save Instance", "time save : " + time_resume);
    Log.e("Save Instance", "time save : " + parejas);
    super.onSaveInstanceState(outState);
  }

  /**
   * Cancels the timer and frees the sound pool before the activity closes.
   */
  @Override
  public void onBackPressed() {
    if (tiempo2 != null) {
      tiempo2.cancel();
    }
    sp.release();
    finish();
    super.onBackPressed();
  }

  /**
   * Shows the instructions in a dialog that only the Aceptar button closes.
   */
  public void dialog_ayuda() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    LayoutInflater inflater = getLayoutInflater();
    View dialogView = null;
    // Screens from 800 to 959 px wide get the smaller layout and 22 sp text; all others get 30 sp.
    if (deviceWidht >= 800 && deviceWidht <= 959) {
      dialogView = inflater.inflate(R.layout.sistema_respiratorio_ayuda_480,
          null);
    } else {
      dialogView = inflater.inflate(
          R.layout.sistema_respiratorio_dialog_ayuda, null);
    }
    dialogBuilder.setView(dialogView);
    JustifiedTextView Instruc = (JustifiedTextView) dialogView
        .findViewById(R.id.activity_dialog_descripciones);
    Button Btn_aceptar1 = (Button) dialogView
        .findViewById(R.id.activity_dialog_descripciones_btn_aceptar);
    final AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.show();
    // Set after show; with it, the only way to close the dialog is the button below.
    alertDialog.setCancelable(false);
    if (deviceWidht >= 800 && deviceWidht <= 959) {
      Instruc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    } else {
      Instruc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
    }
    Instruc.setLineSpacing(0);
    Instruc.setMeasuredDimentions(0, 10, 0);
    Instruc.setAlignment(Paint.Align.LEFT);
    Instruc
        .setText("Busca las imagenes que sean pares para poder ganar en el juego, ademas,  solo tienes 60 segundos para lograrlo, intenta memorizar donde se encuentran las imagenes.");
    Btn_aceptar1.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
      }
    });
  }

  /**
   * Game countdown: it ticks every 100 ms, drives the time text and progress bar, and treats time
   * running out as a loss.
   */
  public class Tiempo extends CountDownTimer {
    public Tiempo(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      cancel();
      // Marks the game as lost so a later onResume does not restart the countdown.
      perdio = true;
      iVecesjugada++;
      // Platinum flags are set only when the count equals exactly 10, 25 or 50, and a loss counts
      // as a play just as a win does.
      if (iVecesjugada == 10) {
        iPlatino1 = 1;
      }
      if (iVecesjugada == 25) {
        iPlatino2 = 1;
      }
      if (iVecesjugada == 50) {
        iPlatino3 = 1;
      }
      dar_medallas();
      sp.play(nota_perdiste, 1, 1, 0, 0, 1);
      dialog_perdiste();
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Shows whole seconds by integer division, e.g. 45678 ms becomes 45; the secondary bar stays
      // one step ahead.
      tvGeneral.setText("Tiempo Restante: " + (millisUntilFinished / 1000));
      Bar1.setProgress((int) (millisUntilFinished / 1000));
      Bar1.setSecondaryProgress((int) (millisUntilFinished / 1000) + 1);
      pStatusGeneral = (int) millisUntilFinished / 1000;
    }
  }

  /**
   * Starts the looping background animation on img_back1.
   */
  public void create_animation() {
    Animation animation = AnimationUtils.loadAnimation(this,
        R.anim.animation_1);
    img_back1.setAnimation(animation);
    img_back1.startAnimation(animation);
  }

  /**
   * Loss dialog: retry starts a fresh instance of this activity and finishes this one, so board,
   * timer and counters begin again while stored medals and play count are kept.
   */
  public void dialog_perdiste() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    LayoutInflater inflater = getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.dialog_perdiste_sr, null);
    dialogBuilder.setView(dialogView);

    ImageButton btn_otravez = (ImageButton) dialogView
        .findViewById(R.id.btn_refresh);
    Button btn_exit = (Button) dialogView
        .findViewById(R.id.activity_j4_dialog_btn_salir);

    final AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.show();
    alertDialog.setCancelable(false);

    btn_otravez.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
        Intent intent = new Intent(Sistema_Respiratorio_N8.this,
            Sistema_Respiratorio_N8.class);
        startActivity(intent);
        sp.release();
        finish();
      }
    });

    btn_exit.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        sp.release();
        finish();
      }
    });
  }

  /**
   * Win dialog: shows one to three stars by error count, records medals and the play count, and
   * offers exit or a new game.
   */
  public void dialog_calificacion() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    LayoutInflater inflater = getLayoutInflater();
    View dialogView = null;
    // Screens from 800 to 939 px wide get the smaller layout and a fixed 800 by 400 window.
    if (deviceWidht >= 800 && deviceWidht <= 939) {
      dialogView = inflater.inflate(R.layout.dialog_ahorcado_sr_480px, null);
    } else {
      dialogView = inflater.inflate(R.layout.dialog_ahorcado_sr, null);
    }
    dialogBuilder.setView(dialogView);

    Button btn_exit1 = (Button) dialogView
        .findViewById(R.id.cuerpo_humano_btn_circle_exit);
    ImageButton btn_continuar1 = (ImageButton) dialogView
        .findViewById(R.id.cuerpo_humano_btn_circle_continuar);
    ImageView Estrella1 = (ImageView) dialogView.findViewById(R.id.estrella1);
    ImageView Estrella2 = (ImageView) dialogView.findViewById(R.id.estrella2);
    ImageView Estrella3 = (ImageView) dialogView.findViewById(R.id.estrella3);

    final AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.show();
    alertDialog.setCancelable(false);

    if (deviceWidht >= 800 && deviceWidht <= 939) {
      alertDialog.getWindow().setLayout(800, 400);
      alertDialog.getWindow().setGravity(Gravity.CENTER);
    }

    // Nine errors or fewer gives three stars and sets bronze, silver and gold; the stars fade in
    // 500 ms apart.
    if (errores <= 9) {
      Estrella1.setVisibility(View.VISIBLE);
      Estrella1
          .animate()
          .setDuration(1000)
          .alpha(1.0f)
          .setStartDelay(1000)
          .scaleX(1.2f)
          .scaleY(1.2f)
          .start();

      Estrella2.setVisibility(View.VISIBLE);
      Estrella2
          .animate()
          .setDuration(1000)
          .alpha(1.0f)
          .setStartDelay(1500)
          .scaleX(1.2f)
          .scaleY(1.2f)
          .start();

      Estrella3.setVisibility(View.VISIBLE);
      Estrella3
          .animate()
          .setDuration(1000)
          .alpha(1.0f)
          .setStartDelay(2000)
          .scaleX(1.2f)
          .scaleY(1.2f)
          .start();
      iBronce = 1;
      iPlata = 1;
      iOro = 1;

    }
    // Ten to thirteen errors gives two stars and bronze and silver, e.g. errores 11; fourteen or
    // more gives only bronze.
    if (errores >= 10 && errores <= 13) {
      Estrella1.setVisibility(View.VISIBLE);
      Estrella1.animate().setDuration(1000).alpha(1.0f).setStartDelay(1000)
          .start();

      Estrella2.setVisibility(View.VISIBLE);
      Estrella2.animate().setDuration(1000).alpha(1.0f).setStartDelay(1500)
          .start();
      iBronce = 1;
      iPlata = 1;
    }
    if (errores >= 14) {
      Estrella1.setVisibility(View.VISIBLE);
      Estrella1.animate().setDuration(1000).alpha(1.0f).setStartDelay(1000)
          .start();
      iBronce = 1;
    }
    // A win counts as a play just as a loss does in Tiempo.onFinish.
    iVecesjugada++;
    if (iVecesjugada == 10) {
      iPlatino1 = 1;
    }
    if (iVecesjugada == 25) {
      iPlatino2 = 1;
    }
    if (iVecesjugada == 50) {
      iPlatino3 = 1;
    }

    dar_medallas();

    btn_exit1.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
        sp.release();
        finish();
      }
    });

    btn_continuar1.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
        sp.release();
        Intent intent = new Intent(Sistema_Respiratorio_N8.this,
            Sistema_Respiratorio_N8.class);
        startActivity(intent);
        finish();
      }
    });
  }

  /**
   * Loads the medal flags and play count for this level, using "0" when a key is missing.
   */
  public void cargar_medallas() {
    pref = getSharedPreferences("medallero", MODE_PRIVATE);
    mBronce = pref.getString("sr_43", "0");
    mPlata = pref.getString("sr_44", "0");
    mOro = pref.getString("sr_45", "0");
    mPlatino1 = pref.getString("sr_46", "0");
    mPlatino2 = pref.getString("sr_47", "0");
    mPlatino3 = pref.getString("sr_48", "0");
    mBlanco = pref.getString("sr_49", "0");
    mVecesjugada = pref.getString("sr_veces_jugadas_n8", "0");

    Log.e("Medalla", "Medalla 1: " + mBronce);
    Log.e("Medalla", "Medalla 1: " + mPlata);
    Log.e("Medalla", "Medalla 1: " + mOro);
    Log.e("Medalla", "Medalla 1: " + mPlatino1);
    Log.e("Medalla", "Medalla 1: " + mPlatino2);
    Log.e("Medalla", "Medalla 1: " + mPlatino3);
    Log.e("Medalla", "Medalla 1: " + mBlanco);
    Log.e("Veces jugada", "Veces jugada: " + mVecesjugada);

    // The count is always written by dar_medallas as String.valueOf of an int, so it parses back
    // here.
    iVecesjugada = Integer.valueOf(mVecesjugada);
  }

  /**
   * Saves the play count, then writes "1" for each medal earned in this run that was stored as
   * "0".
   */
  public void dar_medallas() {
    pref = getSharedPreferences("medallero", MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();

    mVecesjugada = String.valueOf(iVecesjugada);
    editor.putString("sr_veces_jugadas_n8", mVecesjugada);

    if (mBronce.equals("0") && iBronce == 1) {
      editor.putString("sr_43", "1");
      Log.e("Medalla Bronce Otorgada", "" + iBronce);
    }
    if (mPlata.equals("0") && iPlata == 1) {
      editor.putString("sr_44", "1");
      Log.e("Medalla Plata Otorgada", "" + iPlata);
    }
    if (mOro.equals("0") && iOro == 1) {
      editor.putString("sr_45", "1");
      Log.e("Medalla Oro Otorgada", "" + iOro);
    }
    // Platinum medals are written only in the run where the count equals exactly the threshold.
    if (iVecesjugada == 10) {
      if (mPlatino1.equals("0") && iPlatino1 == 1) {
        editor.putString("sr_46", "1");
        Log.e("Medalla Platino 1 Otorgada", "" + iPlatino1);
      }
    }
    if (iVecesjugada == 25) {
      if (mPlatino2.equals("0") && iPlatino2 == 1) {
        editor.putString("sr_47", "1");
        Log.e("Medalla Platino 2 Otorgada", "" + iPlatino2);
      }
    }
    if (iVecesjugada == 50) {
      if (mPlatino3.equals("0") && iPlatino3 == 1) {
        editor.putString("sr_48", "1");
        Log.e("Medalla Platino 3 Otorgada", "" + iPlatino3);
      }
    }
    // Reads the strings loaded at start and not the values written above, so the white medal can
    // only be written in a run that began with all six medals already stored.
    if (mBronce.equals("1") && mPlata.equals("1") && mOro.equals("1")
        && mPlatino1.equals("1") && mPlatino2.equals("1")
        && mPlatino3.equals("1")) {
      editor.putString("sr_49", "1");
      Log.e("Medalla Blanca Otorgada", "" + iBlanco);
    }
    // commit writes synchronously, so the values are stored before the dialog's buttons can finish
    // the activity.
    editor.commit();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Log.e("key code", "key code" + event.getKeyCode());
    // Back stops the timer and releases the SoundPool before finishing, so no tick or sound runs
    // on a closing activity.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (tiempo2 != null) {
        tiempo2.cancel();
      }
      sp.release();
      finish();

    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Picks one of two placement IDs with equal chance; nextInt(2) returns only 0 or 1, so exactly
   * one branch assigns the ad.
   */
  public void publicidad_fb() {
    Random random = new Random();
    int val = random.nextInt(2);
    if (val == 0) {
      interstitialAd = new InterstitialAd(this,
          "YOUR_PLACEMENT_ID_1");
      Log.e("Ads Facebook", "ADS 1");
    }
    if (val == 1) {
      interstitialAd = new InterstitialAd(this,
          "YOUR_PLACEMENT_ID_2");
      Log.e("Ads Facebook", "ADS 2");
    }

    interstitialAd.setAdListener(new InterstitialAdListener() {

      @Override
      public void onInterstitialDisplayed(Ad ad) {

      }

      @Override
      public void onInterstitialDismissed(Ad ad) {
        Log.e("close", "close");
      }

      @Override
      public void onError(Ad ad, AdError error) {

      }

      // The ad is shown over the game as soon as it loads; if it fails, onError does nothing and
      // no ad appears.
      @Override
      public void onAdLoaded(Ad ad) {
        interstitialAd.show();
      }

      @Override
      public void onAdClicked(Ad ad) {
        Log.e("click", "click");
        interstitialAd.destroy();
      }

      @Override
      public void onLoggingImpression(Ad ad) {
        Log.e("con logging impression", "on logging impresison");
      }
    });
    interstitialAd.loadAd();
  }

  /**
   * The ad is always set by publicidad_fb in onCreate, so it is not null here.
   */
  @Override
  protected void onDestroy() {
    interstitialAd.destroy();
    super.onDestroy();
  }
}
