/*
 * A landscape, full-screen quiz of ten timed questions, each with three answer choices, about the
 * respiratory system. For each question, seleccionar_bloque picks one of two question banks, and
 * cuestionario1 or cuestionario2 fills the question text and the three radio buttons, with the
 * correct answer placed in slot radios1. The Continue button, or the end of the countdown, calls
 * cambio_pregunta, which scores the choice through respuesta and then either restarts the
 * countdown with a new question or, after the tenth, shows the grade dialog. The grade dialog sets
 * medal flags that dar_medallas writes to the "medallero" preferences, which cargar_medallas read
 * when the activity was created.
 */
package vellenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.symevia.vellenex.R;

import fuente.JustifiedTextView;

import java.util.Random;

public class Sistema_Respiratorio_N3 extends Activity {

	/**
	 * Pool for the right, wrong, won and lost effect sounds; the back paths and the grade dialog
	 * buttons release it.
	 */
	SoundPool sp;
	/**
	 * Separate pool holding only the clock sound; onDestroy releases it.
	 */
	SoundPool sp_reloj;
	RadioButton r1, r2, r3;
	Random ran_pregunta, ran_resFalsa1, ran_resFalsa2, Radio, ran_Bloque;
	DisplayMetrics dm;
	TextView text_pregunta, text_tiempo,texto_tiempo;
	Button btn_continuar;
	ImageButton btn_regresar,btn_help;
	/**
	 * radios1 is the slot (0 = r1, 1 = r2, 2 = r3) that holds the correct answer for the current
	 * question, and respuesta compares against it; bloque is the bank chosen for this question (0
	 * or 1).
	 */
	int radios1, bloque;
	int nota_mal = 0, nota_bien = 0, nota_ganaste = 0, nota_perdiste = 0,
			nota_reloj = 0;
	

	/**
	 * Indexes into the current bank: the question, its answer (always equal to the question index)
	 * and two distinct wrong answers.
	 */
	int num_pregunta, num_resFalsa1, num_resFalsa2, num_respuesta, deviceWidht;
	
	/**
	 * Questions of bank 0; Array_Respuesta1 is read with the same index, so the two arrays must
	 * keep the same order and length.
	 */
	String[] Array_Cuestionario1 = {
			"Presenta gl\u00e1ndulas secretoras de mocos, el cual capta el polvo y humedece el aire.",
			"\u00d3rganos divididos en l\u00f3bulos.",
			"Conductos formados por una serie de anillos y son la entrada a los pulmones.",
			"Dirigen y preparar el aire antes de que llegue a los alv\u00e9olos.",
			"En ellos se realiza el intercambio de gases entre el aire inspirado y la sangre."};
	
	String[] Array_Respuesta1 = { 
			"NARIZ",
			"PULMONES",
			"BRONQUIOS",
			"BRONQUIOLOS",
			"ALV\u00c9OLOS"};
	
	/**
	 * Questions of bank 1, paired by index with Array_Respuesta2; the wrong-answer loop needs at
	 * least three entries in each bank.
	 */
	String[] Array_Cuestionario2 = {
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
			"Son peque\u00f1os sacos parecidos a los racimos de uvas se encuentran al final de los bronquiolos."  };
	
	String[] Array_Respuesta2 = {
			"OX\u00cdGENO", 
			"DI\u00d3XIDO DE CARBONO",
			"INHALACI\u00d3N ",
			"EXHALACI\u00d3N",
			"NARIZ ",
			"BOCA",
			"FARINGE",
			"LARINGE",
			"TR\u00c1QUEA " ,
			"PULMONES",
			"DIAFRAGMA",
			"BRONQUIOS " ,
			"BRONQUILOS" ,
			"ALV\u00c9OLOS"};
	

	/**
	 * Bank used for the previous question; -1 means none yet, so the first pick may be either
	 * bank.
	 */
	int valor_bloque = -1;
	/**
	 * contador_preguntras counts questions answered or timed out, and contador_correctas counts
	 * the correct ones; calificacion stays -1 until the tenth question copies the correct count (0
	 * to 10) into it.
	 */
	int contador_preguntras = 0,contador_correctas= 0,calificacion= -1;
	ImageView img_back1;

	/**
	 * Countdown length in milliseconds; onSaveInstanceState may overwrite it with the time left,
	 * and cambio_pregunta puts it back to 21000.
	 */
	int tiempo = 21000;// Variable usada para regular el tiempo de cada pregunta
	
	/**
	 * Replaced in onCreate and again in onResume before any countdown reaches its end, so this
	 * first instance only keeps the field non-null.
	 */
	Tiempo_j6 tiempo2 = new Tiempo_j6(tiempo, 10);
	
	
	private InterstitialAd interstitialAd;
	SharedPreferences pref;
	/**
	 * Medal flags for this game, 1 when earned, plus the play count loaded from preferences.
	 */
	int iBronce, iPlata, iOro, iPlatino1, iPlatino2, iPlatino3, iBlanco,
			iVecesjugada;
	/**
	 * Stored values of each medal key as read in cargar_medallas ("0" or "1"), plus the play count
	 * as a string.
	 */
	String mBronce, mPlata, mOro, mPlatino1, mPlatino2, mPlatino3, mBlanco,
			mVecesjugada;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Bloqueo de orientación interna de la activity
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.sistema_respiratorio_n3);

		// Starts loading the interstitial; its listener shows the ad as soon as it has loaded,
		// over the quiz.
		publicidad_fb();

		sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		sp_reloj = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		nota_mal = sp.load(this, R.raw.mal, 1);
		nota_bien = sp.load(this, R.raw.bien, 1);
		nota_ganaste = sp.load(this, R.raw.ganaste, 1);
		nota_perdiste = sp.load(this, R.raw.fin_del_juego, 1);
		nota_reloj = sp_reloj.load(this, R.raw.reloj1, 0);

		dm = getResources().getDisplayMetrics();
		deviceWidht = dm.widthPixels;

		// Must run before dar_medallas, which calls equals on the strings loaded here.
		cargar_medallas();

		img_back1 = (ImageView) findViewById(R.id.background1);

		texto_tiempo = (TextView) findViewById(R.id.cuestionario_text_contador);

		// Needs img_back1, so it has to come after the lookup above.
		create_animation();
		btn_regresar = (ImageButton) findViewById(R.id.activity_cuerpo_humano_j6_imagebtn_regresar);
		btn_help = (ImageButton) findViewById(R.id.activity_cuerpo_humano_j6_imagebtn_help);
		btn_continuar = (Button) findViewById(R.id.cuestionario_btn_continuar);
		text_pregunta = (TextView) findViewById(R.id.cuestionario_text_pregunta);
		text_tiempo = (TextView) findViewById(R.id.cuestionario_text_contador);
		r1 = (RadioButton) findViewById(R.id.radio1);
		r2 = (RadioButton) findViewById(R.id.radio2);
		r3 = (RadioButton) findViewById(R.id.radio4);
		// Starts with a choice already made, so respuesta always has a checked button to score.
		r1.setChecked(true);

		// onResume runs right after onCreate, cancels this countdown and starts a new one from
		// tiempo.
		tiempo2 = new Tiempo_j6(tiempo, 10);
		tiempo2.start();

		Log.e("Device", "Device width" + deviceWidht);

		// Text sizes go up by screen width in pixels; widths below 800 or above 2500 keep the
		// sizes from the layout.
		if (deviceWidht >= 800 && deviceWidht <= 959) {

			text_pregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			r1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			r2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			r3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		}
		if (deviceWidht >= 960 && deviceWidht <= 1023) {

			text_pregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			r1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			r2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			r3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		}
		if (deviceWidht >= 1024 && deviceWidht <= 1279) {

			text_pregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			r1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			r2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			r3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
		}

		if (deviceWidht >= 1280 && deviceWidht <= 1919) {
			text_pregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			r1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			r2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			r3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
		}

		if (deviceWidht >= 1920 && deviceWidht <= 2500) {

			text_pregunta.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 56);
			r1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 56);
			r2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 56);
			r3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 56);
		}
		
		// Fills in the first question; each later question comes from cambio_pregunta.
		seleccionar_bloque();

		btn_regresar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stopping the countdown first keeps onFinish from calling cambio_pregunta after
				// the activity is gone.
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

		btn_continuar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cambio_pregunta();
			}
		});

	}

	public void seleccionar_bloque(){
		
		ran_Bloque = new Random();
		// With two banks, the reroll loop below makes the banks alternate after the first pick:
		// for example 1, 0, 1, 0.
		bloque = ran_Bloque.nextInt(2);
		
		while (bloque == valor_bloque) {

			bloque = ran_Bloque.nextInt(2);
		}

		if (bloque == 0) {

			cuestionario1();

		} else {

			cuestionario2();

		}
		valor_bloque = bloque;
		
	}
	
	public void cuestionario1(){
		
		ran_pregunta = new Random();
		ran_resFalsa1 = new Random();
		ran_resFalsa2 = new Random();
		Radio = new Random();

		num_pregunta = ran_pregunta.nextInt(Array_Cuestionario1.length);
		// The answer index equals the question index because the question and answer arrays are
		// parallel.
		num_respuesta = num_pregunta;
		radios1 = Radio.nextInt(3);

		num_resFalsa1 = ran_resFalsa1.nextInt(Array_Cuestionario1.length);
		num_resFalsa2 = ran_resFalsa2.nextInt(Array_Cuestionario1.length);

		
		text_pregunta.setText(Array_Cuestionario1[num_pregunta]);
		
		Log.e("REspuesta", "" + num_pregunta);

		// Draws both wrong answers again until all three indexes differ; with five entries, for
		// example, a draw of question 2 with wrong answers 2 and 4 is retried.
		while (num_pregunta == num_resFalsa1 || num_pregunta == num_resFalsa2
				|| num_resFalsa1 == num_resFalsa2) {

			num_resFalsa1 = ran_resFalsa1.nextInt(Array_Cuestionario1.length);

			num_resFalsa2 = ran_resFalsa2.nextInt(Array_Cuestionario1.length);

		}

		// radios1 decides which button gets the correct answer; the other two buttons get the two
		// wrong answers, in an order that depends on the slot.
		if (radios1 == 0) {

			r1.setText(Array_Respuesta1[num_pregunta]);
			r2.setText(Array_Respuesta1[num_resFalsa1]);
			r3.setText(Array_Respuesta1[num_resFalsa2]);
		}

		if (radios1 == 1) {

			r2.setText(Array_Respuesta1[num_pregunta]);
			r1.setText(Array_Respuesta1[num_resFalsa1]);
			r3.setText(Array_Respuesta1[num_resFalsa2]);
		}

		if (radios1 == 2) {

			r3.setText(Array_Respuesta1[num_pregunta]);
			r2.setText(Array_Respuesta1[num_resFalsa1]);
			r1.setText(Array_Respuesta1[num_resFalsa2]);
		}
		
		Log.e("Radio opcion", "" + radios1);
		
	}
	
	public void cuestionario2() {
		ran_pregunta = new Random();
		ran_resFalsa1 = new Random();
		ran_resFalsa2 = new Random();
		Radio = new Random();

		// Same steps as cuestionario1, but over the fourteen-entry bank.
		num_pregunta = ran_pregunta.nextInt(Array_Cuestionario2.length);
		num_respuesta = num_pregunta;
		radios1 = Radio.nextInt(3);

		num_resFalsa1 = ran_resFalsa1.nextInt(Array_Cuestionario2.length);
		num_resFalsa2 = ran_resFalsa2.nextInt(Array_Cuestionario2.length);

		text_pregunta.setText(Array_Cuestionario2[num_pregunta]);

		while (num_pregunta == num_resFalsa1 || num_pregunta == num_resFalsa2
				|| num_resFalsa1 == num_resFalsa2) {

			num_resFalsa1 = ran_resFalsa1.nextInt(Array_Cuestionario2.length);

			num_resFalsa2 = ran_resFalsa2.nextInt(Array_Cuestionario2.length);

		}

		if (radios1 == 0) {

			r1.setText(Array_Respuesta2[num_pregunta]);
			r2.setText(Array_Respuesta2[num_resFalsa1]);
			r3.setText(Array_Respuesta2[num_resFalsa2]);
		}

		if (radios1 == 1) {

			r2.setText(Array_Respuesta2[num_pregunta]);
			r1.setText(Array_Respuesta2[num_resFalsa1]);
			r3.setText(Array_Respuesta2[num_resFalsa2]);
		}

		if (radios1 == 2) {

			r3.setText(Array_Respuesta2[num_pregunta]);
			r2.setText(Array_Respuesta2[num_resFalsa1]);
			r1.setText(Array_Respuesta2[num_resFalsa2]);
		}

		Log.e("Radio opcion", "" + radios1);

	}
	/**
	 * Maps the checked button to its slot number and compares it with radios1, playing the right
	 * or wrong sound and counting a hit. The three checks are separate ifs, so each checked button
	 * is scored. A timeout also comes through here, so whichever button is still checked gets
	 * scored.
	 */
	public void respuesta(){
		int resultado;
		
	if (r1.isChecked()) {
			
			resultado = 0;
		
			
			if (resultado == radios1)
			{

			
				sp.play(nota_bien, 1, 1, 0, 0, 1);
				Log.e("Radio 1", "Correcto");
				contador_correctas++;
				
			} else {
				
				sp.play(nota_mal, 1, 1, 0, 0, 1);
				Log.e("Radio 1", "Incorrecto");
			}
		}

	if (r2.isChecked()) {
			
			resultado = 1;
		
			
			if (resultado == radios1)
			{

			
				sp.play(nota_bien, 1, 1, 0, 0, 1);
				Log.e("Radio 2", "Correcto");
				contador_correctas++;
				
			} else {
				
				sp.play(nota_mal, 1, 1, 0, 0, 1);
				Log.e("Radio 2", "Incorrecto");
			}
		}
	
	if (r3.isChecked()) {
			
			resultado = 2;
			
			if (resultado == radios1)
			{

			
				sp.play(nota_bien, 1, 1, 0, 0, 1);
				Log.e("Radio 3", "Correcto");
				contador_correctas++;
				
			} else {

				
				
				sp.play(nota_mal, 1, 1, 0, 0, 1);
				Log.e("Radio 3", "Incorrecto");
				
			}

	}
	
		
		
	}
	/**
	 * Builds and shows the end-of-quiz dialog for calificacion. It plays a sound and animates
	 * stars: 9–10 get three, 7–8 two, 6 one, and 0–5 get the not-passed image. It sets medal
	 * flags: 10 sets bronze, silver and gold, 9 bronze and silver, 8 bronze only. It then counts
	 * the play and saves the medals.
	 */
	public void dialog_calificacion() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		
		LayoutInflater inflater = this.getLayoutInflater();
	
		View dialogView;
		
		// Seleccion del layout del dialogo segun el ancho de la pantalla
		if (deviceWidht >= 800 && deviceWidht <= 959) {
			// Screens 800–959 pixels wide get the compact layout, and the window is later fixed at
			// 800x480.
			dialogView = inflater.inflate(R.layout.dialog_calificacion_sr_480,null);
		} else {
			dialogView = inflater.inflate(R.layout.dialog_calificacion_sr, null);
		}
		
		dialogBuilder.setView(dialogView);
		
		Button btn_exit1 = (Button) dialogView.findViewById(R.id.cuerpo_humano_btn_circle_exit);
		Button btn_continuar1 = (Button) dialogView.findViewById(R.id.cuerpo_humano_btn_circle_continuar);
		ImageView Calificacion = (ImageView) dialogView.findViewById(R.id.cuerpo_dialog_cuestionario_img_calificacion);
		ImageView NoAprobado = (ImageView) dialogView.findViewById(R.id._cuerpo_dialog_cuestionario_img_noaprobado);
		ImageView Estrella1 = (ImageView) dialogView.findViewById(R.id.estrella1);
		ImageView Estrella2 = (ImageView) dialogView.findViewById(R.id.estrella2);
		ImageView Estrella3 = (ImageView) dialogView.findViewById(R.id.estrella3);

		

		final AlertDialog alertDialog = dialogBuilder.create();

		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		alertDialog.show();

		// Not cancelable, so the dialog closes only through its two buttons, which both end this
		// activity.
		alertDialog.setCancelable(false);
		
		if (deviceWidht >= 800 && deviceWidht <= 959) {

			alertDialog.getWindow().setLayout(800, 480);

		}
		
		if (calificacion == 9 || calificacion == 10) {
			sp.play(nota_ganaste, 1, 1, 0, 0, 1);
			
			Estrella1.setVisibility(View.VISIBLE);
			Estrella1.animate().alpha(1f).setDuration(1000).setStartDelay(1000).start();
			
			Estrella2.setVisibility(View.VISIBLE);
			Estrella2.animate().alpha(1f).setDuration(1000).setStartDelay(1500).start();
			
			Estrella3.setVisibility(View.VISIBLE);
			Estrella3.animate().alpha(1f).setDuration(1000).setStartDelay(2000).start();

			if (calificacion == 9) {
				Calificacion.setImageResource(R.drawable.num_9);
				
				iBronce = 1;
				iPlata = 1;

			}

			if (calificacion == 10) {
				Calificacion.setImageResource(R.drawable.num_10);
				
				iBronce = 1;
				iPlata = 1;
				iOro = 1;
			}
			
			Calificacion.animate().alpha(1f).setDuration(1000).rotation(720).setStartDelay(2500);
		}

		if (calificacion == 7 || calificacion == 8) {
			sp.play(nota_ganaste, 1, 1, 0, 0, 1);
			
			Estrella1.setVisibility(View.VISIBLE);
			Estrella1.animate().alpha(1f).setDuration(1000).setStartDelay(1000).start();
			
			Estrella2.setVisibility(View.VISIBLE);
			Estrella2.animate().alpha(1f).setDuration(1000).setStartDelay(1500).start();
			

			if (calificacion == 7) {
				Calificacion.setImageResource(R.drawable.num_7);
				
			}

			if (calificacion == 8) {
			Calificacion.setImageResource(R.drawable.num_8);
				
			iBronce = 1;
			}
			
			Calificacion.animate().alpha(1f).setDuration(1000).rotation(720).setStartDelay(2500);
		}

		if (calificacion == 6) {
			sp.play(nota_ganaste, 1, 1, 0, 0, 1);
			
			Estrella1.setVisibility(View.VISIBLE);
			Estrella1.animate().alpha(1f).setDuration(1000).setStartDelay(1000).start();
			
			Calificacion.setImageResource(R.drawable.num_6);
			Calificacion.animate().alpha(1f).setDuration(1000).rotation(720).setStartDelay(2500);
			
		}

		if (calificacion >= 0 && calificacion <= 5) {
			sp.play(nota_perdiste, 1, 1, 0, 0, 1);
			
			NoAprobado.animate().alpha(1f).setDuration(1000).setStartDelay(500).start();
			
		}
		
		// The play count goes up on every finished quiz; the platinum flags fire only on exact
		// counts, for example 10 plays sets iPlatino1 and 11 sets nothing.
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
		
		// Runs after the flags and count above are set, so this game's result is saved in the same
		// commit.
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
				// Continue starts a fresh instance of this activity, with all counters reset, and
				// finishes this one.
				Intent intent = new Intent(Sistema_Respiratorio_N3.this,
						Sistema_Respiratorio_N3.class);
				startActivity(intent);
				finish();

			}
		});

	}
	
	/**
	 * Counts the question before scoring it, so the tenth call ends the quiz. Otherwise it
	 * restarts a full 21-second countdown and loads the next question. The Continue button and the
	 * countdown's onFinish both reach it.
	 */
	public void cambio_pregunta(){
		
		contador_preguntras++;
				
		respuesta();
		
		if (contador_preguntras == 10) {

			tiempo2.cancel();
			Log.e("total de preguntas", ""+contador_preguntras);
			Log.e("Fin del cuestionario", "Calificacion: "+contador_correctas);
			// The grade is simply the number of correct answers, for example 7 of 10 gives 7.
			calificacion = contador_correctas;
			// Disabling Continue stops extra taps from pushing the question count past 10.
			btn_continuar.setEnabled(false);
			dialog_calificacion();

		} else {

			tiempo = 21000;
			tiempo2.cancel();
			tiempo2 = new Tiempo_j6(tiempo, 10);
			tiempo2.start();
			seleccionar_bloque();
		}
		
	}
	
	public void dialog_ayuda() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		
		LayoutInflater inflater = this.getLayoutInflater();
		
		View dialogView;
		
		// Screens 800–939 pixels wide get the compact help layout and 22sp text; all others get
		// 30sp.
		if (deviceWidht >= 800 && deviceWidht <= 939) {
			dialogView = inflater.inflate(R.layout.sistema_respiratorio_ayuda_480, null);
		}else{
			dialogView = inflater.inflate(R.layout.sistema_respiratorio_dialog_ayuda, null);
		}
		
		dialogBuilder.setView(dialogView);
		
		JustifiedTextView Instruc = (JustifiedTextView) dialogView.findViewById(R.id.activity_dialog_descripciones);
		
		Button Btn_aceptar1 = (Button) dialogView.findViewById(R.id.activity_dialog_descripciones_btn_aceptar);
		final AlertDialog alertDialog = dialogBuilder.create();

		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		
			alertDialog.show();
			
			// The help dialog closes only through its accept button; the countdown keeps running
			// while it is open.
			alertDialog.setCancelable(false);
			
			if (deviceWidht >= 800 && deviceWidht <= 939) {
				
				Instruc.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
			}else{
				Instruc.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
			}
			
			Instruc.setLineSpacing(0);
			Instruc.setAlignment(Paint.Align.LEFT);
			Instruc.setText("Contesta Cuidadosamente el cuestionario "
					+ "que consta de 10 preguntas; selecciona una de las 3 opciones disponibles y obten una calificaci\u00f3n.");
			
			Btn_aceptar1.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
	
					alertDialog.dismiss();
					
						
				}
			});
			
		
	}

	/**
	 * Back stops the countdown, releases the effect pool and finishes, then still passes the key
	 * to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("key code", "key code" + event.getKeyCode());
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (tiempo2 != null) {
				tiempo2.cancel();
			}
			sp.release();
			finish();
		}

		return super.onKeyDown(keyCode, event);

	}

	public void create_animation() {

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.animation_1);
		img_back1.setAnimation(animation);
		img_back1.startAnimation(animation);

	}

	/**
	 * Cancelling here keeps a hidden activity from moving on to the next question; onResume starts
	 * a new countdown.
	 */
	protected void onStop() {
		Log.e("On Stop", "On Stop");

		try {
			tiempo2.cancel();
		} catch (Exception e) {
			Log.e("error Stop", "error stop" + e);
		}

		super.onStop();
	}

	/**
	 * Until the tenth question is answered, every resume restarts the countdown from tiempo,
	 * which holds 21000 unless onSaveInstanceState or cambio_pregunta has changed it; once the
	 * quiz is over the countdown stays stopped. The try block also covers a timer that is not in a
	 * usable state.
	 */
	@Override
	protected void onResume() {
		
		try {
			Log.e("Tiempo resume","Tiempo resume"+tiempo);
			tiempo2.cancel();
			
			if (contador_preguntras < 10) {
				// Ticks every 100 ms instead of 10; the display shows only whole seconds either
				// way.
				tiempo2 = new Tiempo_j6(tiempo, 100);
				tiempo2.start();
			}
		} catch (Exception e) {
			Log.e("error Stop", "error stop" + e);
		}

		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		// Turns the seconds shown on the counter back into milliseconds for the next onResume, for
		// example "7" gives 7000. The value is kept only in the field, not in outState.
		String t = texto_tiempo.getText().toString();
		tiempo = Integer.parseInt(t);
		tiempo = tiempo * 1000;
		Log.e("Save Instance", "time save : "+tiempo);
		
		super.onSaveInstanceState(outState);
	}
	
	
	
	/**
	 * Reads the medal keys of this quiz from "medallero", with "0" when a key is missing, and
	 * parses the stored play count into iVecesjugada.
	 */
	public void cargar_medallas() {

		pref = getSharedPreferences("medallero", Context.MODE_PRIVATE);

		mBronce = pref.getString("sr_1", "0");
		mPlata = pref.getString("sr_2", "0");
		mOro = pref.getString("sr_3", "0");
		mPlatino1 = pref.getString("sr_4", "0");
		mPlatino2 = pref.getString("sr_5", "0");
		mPlatino3 = pref.getString("sr_6", "0");
		mBlanco = pref.getString("sr_7", "0");
		mVecesjugada = pref.getString("sr_veces_jugadas_n3", "0");
		

		Log.e("Medalla", "Medalla 1: " + mBronce);
		Log.e("Medalla", "Medalla 1: " + mPlata);
		Log.e("Medalla", "Medalla 1: " + mOro);
		Log.e("Medalla", "Medalla 1: " + mPlatino1);
		Log.e("Medalla", "Medalla 1: " + mPlatino2);
		Log.e("Medalla", "Medalla 1: " + mPlatino3);
		Log.e("Medalla", "Medalla 1: " + mBlanco);
		Log.e("Veces jugada", "Veces jugada: " + mVecesjugada);

		iVecesjugada = Integer.valueOf(mVecesjugada);

	}

	/**
	 * Writes the play count every time, and sets a medal key to "1" only when its stored value was
	 * "0" and this game's flag is set, so a medal already earned is never written again.
	 */
	public void dar_medallas() {

		pref = getSharedPreferences("medallero", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();

		mVecesjugada = String.valueOf(iVecesjugada);

		editor.putString("sr_veces_jugadas_n3", mVecesjugada);

		// Medallas Oro, Bronce , Plata

		if (mBronce.equals("0") && iBronce == 1) {

			editor.putString("sr_1", "1");
			Log.e("Medalla Bronce Otorgada", "" + iBronce);
		}

		if (mPlata.equals("0") && iPlata == 1) {

			editor.putString("sr_2", "1");
			Log.e("Medalla Plata Otorgada", "" + iPlata);

		}

		if (mOro.equals("0") && iOro == 1) {

			editor.putString("sr_3", "1");
			Log.e("Medalla Oro Otorgada", "" + iOro);

		}

		// Medallas Platino

		if (iVecesjugada == 10 && mPlatino1.equals("0") && iPlatino1 == 1) {

			editor.putString("sr_4", "1");
			Log.e("Medalla Platino 1 Otorgada", "" + iPlatino1);

		}

		if (iVecesjugada == 25 && mPlatino2.equals("0") && iPlatino2 == 1) {

			editor.putString("sr_5", "1");
			Log.e("Medalla Platino 2 Otorgada", "" + iPlatino2);
		}

		if (iVecesjugada == 50 && mPlatino3.equals("0") && iPlatino3 == 1) {

			editor.putString("sr_6", "1");
			Log.e("Medalla Platino 3 Otorgada", "" + iPlatino3);
		}

		// Medalla Blanca

		if (mBronce.equals("1") && mPlata.equals("1") && mOro.equals("1")
				&& mPlatino1.equals("1") && mPlatino2.equals("1")
				&& mPlatino3.equals("1") && mBlanco.equals("0")) {

			editor.putString("sr_7", "1");
			Log.e("Medalla Blanca Otorgada", "" + iBlanco);

		}
		// commit writes synchronously, before the dialog buttons can restart or finish the
		// activity.
		editor.commit();

	}

	/**
	 * Picks one of two placement ids at random and builds the interstitial with it. The listener
	 * shows the ad on load and destroys it when clicked.
	 */
	public void publicidad_fb() {

		int val;

		Random ran = new Random();

		val = ran.nextInt(2);

		if (val == 0) {
			// ANUNCIOS FACEBOOK
			interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_1");
			Log.e("Ads Facebook", "ADS 1");
		}

		if (val == 1) {
			// ANUNCIOS FACEBOOK
			interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_2");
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
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {
				interstitialAd.show();

			}

			@Override
			public void onAdClicked(Ad ad) {

				Log.e("click", "click");

				// Anuncios FB
				interstitialAd.destroy();
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				Log.e("con logging impression", "on logging impresison");
			}
		});

		// Anuncios FB
		interstitialAd.loadAd();

	}

	/**
	 * Destroys the ad and releases the clock pool; the effect pool is released on the exit paths
	 * instead.
	 */
	protected void onDestroy() {

		// Anuncios FB
		interstitialAd.destroy();
		sp_reloj.release();
		
		super.onDestroy();
	}
	
	/**
	 * Countdown that writes whole seconds left to the counter and moves on to the next question
	 * when time runs out.
	 */
	class Tiempo_j6 extends CountDownTimer {

		public Tiempo_j6(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Integer division truncates, for example 20999 ms left shows 20; onSaveInstanceState
			// parses this text back.
			texto_tiempo.setText("" + millisUntilFinished / 1000);
			
			

		}

		@Override
		public void onFinish() {

			// Cancels before calling cambio_pregunta, which replaces tiempo2 with a new countdown
			// or ends the quiz.
			cancel();
			
			// Al agotarse el tiempo se pasa a la siguiente pregunta
			cambio_pregunta();

		}
	}
}
