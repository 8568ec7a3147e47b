/*
 * Runs a drag-and-drop labelling game for ten parts of the respiratory system, where each coloured
 * label must be dropped onto the grey target with the same index and a miss costs one of five
 * lives. onCreate loads the sounds and the saved medal progress, sets a layout chosen by screen
 * width, finds the twenty text views, records their starting margins as home and target positions,
 * attaches drag listeners and requests an interstitial ad. A toggle button switches the labels
 * between drag mode and a mode where a tap opens a definition dialog. Placing all ten labels opens
 * a rating dialog with stars, and running out of lives opens a retry dialog; both count the play
 * and save medals to shared preferences. The label arrays, lives, hit flags and drag offsets are
 * fields that all the listeners read and write.
 */
package vellenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.symevia.vellenex.R;

import fuente.JustifiedTextView;

import java.util.Random;

/**
 * One instance holds one round, and retry starts a fresh instance, so no field is ever reset in
 * place.
 */
public class Sistema_Respiratorio_N5 extends Activity{
	 
	//Variables para logica
	 int nota_mal=0;
	 /**
	  * Together with nota_mal, these hold the sound ids that SoundPool.load returns in onCreate,
	  * which play takes later, not raw resource ids.
	  */
	 int nota_bien=0;
	 int nota_ganaste=0;
	 int nota_perdiste=0; 
	 /**
	  * Index 0 to 9 of the label last tapped in description mode, used by new_alertdialog to index
	  * both definition arrays; it is -1 until the first tap.
	  */
	 int ItemDiccionario=-1; 
	 /**
	  * 1 while the labels are in drag mode, 0 while a tap opens a definition; only the toggle
	  * button changes it.
	  */
	 int boleano_touch=1;
	 /**
	  * One flag per label: 1 once it has snapped onto its target, 0 again after a miss. The win
	  * check needs all ten at 1.
	  */
	 int [] bol_acertado={0,0,0,0,0,0,0,0,0,0};

	 /**
	  * Lives left: each missed drop takes one, 0 ends the round, and the value left at a win
	  * decides the stars.
	  */
	 int Vidas=5;
	 
	 ImageButton btn_ayuda,btn_regresar;
	 ImageButton BtnActivarDescripciones;
	 
	 private ViewGroup marco;
	 /**
	  * Finger-to-margin offset captured on ACTION_DOWN and shared by every label, so only one drag
	  * is tracked at a time.
	  */
	 private int xDelta;
	 private int yDelta;
	 
	 /**
	  * Index of the label under the current touch, read from the view id, which
	  * cargar_textos_coordenadas sets to the array index.
	  */
	 int id=-1;
	 
	/**
	 * Size of every label and coordinate array; init, the definition arrays and the win check all
	 * assume exactly ten.
	 */
	int textos=10;
	TextView [] tv_gris=new TextView[textos];
	TextView [] tv_color=new TextView[textos];
	/**
	 * Target positions: the left and top margins, in pixels, of each grey text view as the chosen
	 * layout places it.
	 */
	float [] X_gris=new float[textos];
	float [] Y_gris=new float[textos];
	/**
	 * Home positions of the coloured labels, where a missed drop sends them back.
	 */
	float [] X_color=new float[textos];
	float [] Y_color=new float[textos];
	
	int deviceHeigth;
	 int deviceWidht;
	 DisplayMetrics dm;
	 
	 SoundPool sp;
	 
	 int w,h; 
	 SharedPreferences pref; 
	 /**
	  * The m strings keep the preference values as read at start-up; the i ints are the flags
	  * earned this round plus the play counter that dar_medallas writes.
	  */
	 String mBronce,mPlata,mOro,mPlatino1,mPlatino2,mPlatino3,mBlanco,mVecesjugada;
	 int iBronce,iPlata,iOro,iPlatino1,iPlatino2,iPlatino3,iBlanco,iVecesjugada;
	 private InterstitialAd interstitialAd;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    
	    // Allows up to eight sounds at once on the music stream; each load returns an id that play
	    // uses later.
	    sp = new SoundPool (8,AudioManager.STREAM_MUSIC,0); 
		nota_mal=sp.load(this,R.raw.mal,1);
		nota_bien=sp.load(this,R.raw.bien,1);  
		nota_ganaste=sp.load(this,R.raw.ganaste,1); 
		nota_perdiste=sp.load(this,R.raw.fin_del_juego,1);
		
		//Tamaño de pantalla
		dm = getResources().getDisplayMetrics();
		deviceWidht = dm.widthPixels;
	    deviceHeigth = dm.heightPixels;
	    
	    w=dm.widthPixels;
	    h=dm.heightPixels;
	    Log.e("W & H"," W: "+w+" H: "+h);
		 
		// The medal strings must be read before any round can end, because dar_medallas compares
		// against them.
		cargar_medallas();
		
		// resolution must run first: init, cargar_textos_coordenadas and the button lookups below
		// all find views in the layout it sets.
		resolution();
		init();
		cargar_textos_coordenadas();
		
		// An ad is requested on every creation of the activity and shows itself as soon as it
		// loads.
		publicidad_fb();
		
		//Cargar Botones
		btn_ayuda=(ImageButton)findViewById(R.id.cuerpo_j1_btn_help);
		btn_regresar=(ImageButton)findViewById(R.id.cuerpo_j1_btn_back);
		
		BtnActivarDescripciones=(ImageButton)findViewById(R.id.btn_activar);
		BtnActivarDescripciones.setImageResource(R.drawable.ic_dialog);
		
		
		btn_ayuda.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_ayuda();
			}
		});

		btn_regresar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.release();
				finish(); 
			}
		});
		
		BtnActivarDescripciones.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// Switching from drag to description mode: the touch listeners come off first, so
				// a tap is not also handled as a drag.
				if(boleano_touch==1){
					try{
						BtnActivarDescripciones.setImageResource(R.drawable.ic_touch);
					
						for (int i = 0; i < tv_color.length; i++) {
							tv_color[i].setOnTouchListener(null);
						}
						for (int i = 0; i < tv_color.length; i++) {
						
								// The id is set again to the array index so the click handler can
								// map the tapped view to its definition.
								tv_color[i].setId(i);
								
								tv_color[i].setOnClickListener(new OnClickListener() { 
									@Override
									public void onClick(View v) {
										Log.e("Click en ", "Click on clickk :  "+v.getId());
										// Example: tapping tv_color[3], found as texto4, sets
										// ItemDiccionario to 3, and the dialog shows DIAFRAGMA
										// with its definition.
										ItemDiccionario=v.getId();									
										new_alertdialog();
									}
								});
							
						}
						boleano_touch=0;
					}catch(Exception e){
						Log.e("Error", "Error onclick "+e );
					}
				}else{
					
					// Switching back to drag mode: the click listeners are cleared before
					// eventos_ontouch attaches new drag listeners to all ten labels.
					BtnActivarDescripciones.setImageResource(R.drawable.ic_dialog);
					for (int i = 0; i < tv_color.length; i++) {
						tv_color[i].setOnClickListener(null);
					}
					try{
						eventos_ontouch(); 
						boleano_touch=1;
					}catch(Exception e){
						Log.e("Error", "Error" + e);
					}
				}
			}
		});
		
	}		
	/**
	 * The layout is picked by pixel width in pixels; a screen narrower than 480 px gets the 480 px
	 * layout. Each range is closed, and the ranges do not overlap.
	 */
	public void resolution(){
		 
		  if(w <= 539){
			setContentView(R.layout.sistema_respiratorio_n5_480px); 
		 }
		 if(w >= 540 && w <= 599){
			setContentView(R.layout.sistema_respiratorio_n5_540px);
		 }
		 if(w >= 600 && w <= 719){  
			 setContentView(R.layout.sistema_respiratorio_n5_600px_1024);
		 }
		 if(w >= 720 && w <= 799){  
			 setContentView(R.layout.sistema_respiratorio_n5_720px_768px_1024);
		 }
		 if(w >= 800 && w <= 1079){
			setContentView(R.layout.sistema_respiratorio_n5_800px_1280);
		 }
		 if(w >= 1080 && w <= 1199){
			 setContentView(R.layout.sistema_respiratorio_n5_1080px_1920);
		 }
		 if(w >= 1200 && w <= 1439){
			setContentView(R.layout.sistema_respiratorio_n5_1200px_1920); 
		 }
		 if(w >= 1440 && w <= 1535){ 
			  setContentView(R.layout.sistema_respiratorio_n5_1440px_2560);
		 }
		 if(w >= 1536){ 
			 setContentView(R.layout.sistema_respiratorio_n5_1536px_2048);  
		 }
}
	/*iniciar textos*/ 
	public void init(){
		// Frame holding the labels; eventos_ontouch invalidates it after each touch so a moved
		// label is redrawn.
		marco=(ViewGroup)findViewById(R.id.frame_completo2);
		
		// Index i of tv_gris and tv_color must name the same body part, because a label snaps only
		// onto the grey view with its own index and the definition arrays follow the same order.
		tv_gris[0]=(TextView)findViewById(R.id.tv_gris1);
		tv_gris[1]=(TextView)findViewById(R.id.tv_gris2);
		
		tv_gris[2]=(TextView)findViewById(R.id.tv_gris3);
		tv_gris[3]=(TextView)findViewById(R.id.tv_gris4);
		tv_gris[4]=(TextView)findViewById(R.id.tv_gris5);
		tv_gris[5]=(TextView)findViewById(R.id.tv_gris6);
		tv_gris[6]=(TextView)findViewById(R.id.tv_gris7);
		tv_gris[7]=(TextView)findViewById(R.id.tv_gris8);
		tv_gris[8]=(TextView)findViewById(R.id.tv_gris9);
		tv_gris[9]=(TextView)findViewById(R.id.tv_gris10); 
		
		tv_color[0]=(TextView)findViewById(R.id.texto1);
		tv_color[1]=(TextView)findViewById(R.id.texto2);
		
		tv_color[2]=(TextView)findViewById(R.id.texto3);
		tv_color[3]=(TextView)findViewById(R.id.texto4);
		tv_color[4]=(TextView)findViewById(R.id.texto5);
		tv_color[5]=(TextView)findViewById(R.id.texto6);
		tv_color[6]=(TextView)findViewById(R.id.texto7);
		tv_color[7]=(TextView)findViewById(R.id.texto8);
		tv_color[8]=(TextView)findViewById(R.id.texto9);
		tv_color[9]=(TextView)findViewById(R.id.texto10);
		
	}
	public void cargar_textos_coordenadas(){
		//Coordenadas de textos grises

		for (int i = 0; i < tv_gris.length; i++) {
			 // The cast needs each view's parent to be a FrameLayout. Positions come from layout
			 // margins rather than measured coordinates, so they are known before the first layout
			 // pass.
			 LayoutParams layoutParams = (LayoutParams) tv_gris[i].getLayoutParams();
			    X_gris[i]=layoutParams.leftMargin;
			    Y_gris[i]=layoutParams.topMargin;
			   
			    Log.e("Coordenadas", "X: "+X_gris[i]+" Y: "+Y_gris[i]);
		}
		//Coordenadas de textos de color
		for (int i = 0; i < tv_color.length; i++) {
			LayoutParams layoutParams = (LayoutParams) tv_color[i].getLayoutParams();
			X_color[i]=layoutParams.leftMargin;
			Y_color[i]=layoutParams.topMargin; 
			// The view id is replaced by its index so the touch listener can index the arrays with
			// v.getId(); after this, findViewById with the layout ids no longer finds these
			// labels.
			tv_color[i].setId(i);
			Log.e("Coordenadas", "X: "+X_color[i]+" Y: "+Y_color[i]);
		}
		// A failure while attaching the listeners is only logged, and the screen stays open
		// without dragging.
		try {
			eventos_ontouch();
		} catch (Exception e) {
			Log.e("Error", "Error");
		}
		
	}
	/*Eventos Ontouch*/
	public void eventos_ontouch(){
		for (int i = 0; i < tv_color.length; i++) {
			 
			tv_color[i].setOnTouchListener(new OnTouchListener() {
			
				@Override
				public boolean onTouch(View v, MotionEvent event) { 
					 // Raw screen coordinates keep the offset stable while the view moves under
					 // the finger.
					 final int X = (int) event.getRawX();
					 final int Y = (int) event.getRawY();
					 id=v.getId();
					 
			            // Masking strips the pointer index so the action compares against the
			            // plain constants; pointer-down and pointer-up from extra fingers match no
			            // case.
			            switch (event.getAction() & MotionEvent.ACTION_MASK) {
			            case MotionEvent.ACTION_DOWN: 
			                LayoutParams lParams = (LayoutParams) v.getLayoutParams();
			                // Example: a label at leftMargin 100 touched at raw X 130 gives xDelta
			                // 30, so moving the finger to 250 puts the margin at 220.
			                xDelta = X - lParams.leftMargin;
			                yDelta = Y - lParams.topMargin;
			                Log.e("GEt id", "ID"+id);
			                break;
			            case MotionEvent.ACTION_UP: 
			            	
			            	// Xcom and Ycom are the margins the label would take at the release
			            	// point; they are tested against the grey target with the same index.
			            	float Xcom=X- xDelta;
			            	float Ycom=Y- yDelta;
			            	
			            	
			            	LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
			            	// A drop counts when both margins are within 50 px of the target,
			            	// bounds included. Example: a target at X 200, Y 400 accepts Xcom 150
			            	// to 250 and Ycom 350 to 450, so Xcom 260 is a miss.
			            	if(Xcom>=X_gris[id]-50 && Xcom<=X_gris[id]+50 && Ycom>=Y_gris[id]-50 && Ycom<=Y_gris[id]+50){ 
				            	
			            		
				            	// On a hit the label snaps exactly onto the target margins,
				            	// whatever the offset was.
				            	layoutParams.leftMargin =(int) X_gris[id]; 
					            layoutParams.topMargin =(int) Y_gris[id];
				            	
					            bol_acertado[id]=1;
				            	
					            // A disabled view no longer passes touches to its OnTouchListener,
					            // so a placed label stays where it is.
					            tv_color[id].setEnabled(false);
					            sp.play(nota_bien,1,1,0,0,1);
					            
					            if(bol_acertado[0]==1 && bol_acertado[1]==1 && bol_acertado[2]==1 && bol_acertado[3]==1 && bol_acertado[4]==1 && bol_acertado[5]==1 && bol_acertado[6]==1 && bol_acertado[7]==1 && bol_acertado[8]==1 && bol_acertado[9]==1){
					            	Log.e("Ganaste", "Ganaste");
					            	sp.play(nota_ganaste,1,1,0,0,1);
					            	dialog_calificacion();
					            }
				            	
					            
			            	}else{ 
			            		// On a miss the label goes back to its home margins and costs a
			            		// life, wherever it was dropped.
			            		layoutParams.leftMargin =(int) X_color[id]; 
					            layoutParams.topMargin =(int) Y_color[id];
					            
					            bol_acertado[id]=0; 
					          
					            // Example: starting from 5, the fifth miss brings Vidas to 0 and
					            // ends the round; earlier misses only play the error sound.
					            Vidas=Vidas-1;
					            
					            sp.play(nota_mal,1,1,0,0,1);
					            
					            if(Vidas==0){
					            	sp.play(nota_perdiste,1,1,0,0,1);
					            	// A lost round also counts as a play. Each platinum flag is
					            	// set only when the count is exactly 10, 25 or 50.
					            	iVecesjugada++;
					            	if(iVecesjugada==10){
										iPlatino1=1;
									}
									if(iVecesjugada==25){
										iPlatino2=1;
									}
									if(iVecesjugada==50){
										iPlatino3=1;
									}
									dar_medallas();
					            	dialog_perdiste();
					            }
					            
					            
			            	}
			            	
			                // The params object changed by whichever branch ran is applied here,
			                // so the snap or the return takes effect.
			                v.setLayoutParams(layoutParams);
			                break;
			            case MotionEvent.ACTION_MOVE:
			                layoutParams = (LayoutParams) v.getLayoutParams();
			                layoutParams.leftMargin = X - xDelta;
			                layoutParams.topMargin = Y - yDelta;
			                layoutParams.rightMargin =  - 50;
			                layoutParams.bottomMargin = - 50;
			                v.setLayoutParams(layoutParams);
			                break;
			        }
			        // Returning true consumes the event, which keeps the following MOVE and UP
			        // events coming to this listener.
			        marco.invalidate();
			        return true;
			   
				}
			});
		}
	}
	/*Alert Dialog Perdiste*/
	public void dialog_perdiste(){  
		// Builds the loss dialog; because it cannot be cancelled, it closes only through its two
		// buttons.
		android.app.AlertDialog.Builder dialogBuilder =new  android.app.AlertDialog.Builder(this);
		 LayoutInflater inflater = getLayoutInflater();
		 View dialogView = inflater.inflate(R.layout.dialog_perdiste_sr,null);
		 dialogBuilder.setView(dialogView);
		 
		 ImageButton btn_otravez=(ImageButton)dialogView.findViewById(R.id.btn_refresh);
		 Button btn_exit=(Button)dialogView.findViewById(R.id.activity_j4_dialog_btn_salir);
		 
		final android.app.AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		alertDialog.show();  
		alertDialog.setCancelable(false); 
		 
		btn_otravez.setOnClickListener(new OnClickListener() {  
			
			@Override
			public void onClick(View v) {
				 alertDialog.dismiss(); 
				 sp.release();
				 // Retry starts a new instance of this activity and finishes this one, so lives,
				 // flags and label positions all start fresh.
				 Intent intent= new Intent(Sistema_Respiratorio_N5.this,Sistema_Respiratorio_N5.class);
				 startActivity(intent);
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
	/*Alert Dialog Calificacion*/
	public void dialog_calificacion(){
		android.app.AlertDialog.Builder dialogBuilder =new  android.app.AlertDialog.Builder(this);		
		 LayoutInflater inflater = getLayoutInflater();
		 View dialogView;
		 // Widths from 480 to 539 px get the compact dialog layout; every other width, including
		 // below 480, gets the default one.
		 if(deviceWidht>=480 && deviceWidht<=539){
			 dialogView = inflater.inflate(R.layout.dialog_ahorcado_sr_480px,null); 
		 }else{
			 dialogView = inflater.inflate(R.layout.dialog_ahorcado_sr,null);
		 }
		 
		 dialogBuilder.setView(dialogView);
		 
		 Button btn_exit1=(Button)dialogView.findViewById(R.id.cuerpo_humano_btn_circle_exit);
		 ImageButton btn_continuar1=(ImageButton)dialogView.findViewById(R.id.cuerpo_humano_btn_circle_continuar);
		 
		 ImageView Estrella1=(ImageView)dialogView.findViewById(R.id.estrella1);
		 ImageView Estrella2=(ImageView)dialogView.findViewById(R.id.estrella2);
		 ImageView Estrella3=(ImageView)dialogView.findViewById(R.id.estrella3);
		
		 final android.app.AlertDialog alertDialog = dialogBuilder.create();
		 alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 
		 alertDialog.show();  
		 alertDialog.setCancelable(false); 
		 
		 //Estrellas

		 if(Vidas>=4){
			 Estrella1.setVisibility(View.VISIBLE);
			 // Start delays of 1000, 1500 and 2000 ms make the stars appear one after another;
			 // only the three-star case also scales them up.
			 Estrella1.animate().setDuration(1000).alpha(1.0f).setStartDelay(1000).scaleX(1.2f).scaleY(1.2f).start();
			 
			 Estrella2.setVisibility(View.VISIBLE);
			 Estrella2.animate().setDuration(1000).alpha(1.0f).setStartDelay(1500).scaleX(1.2f).scaleY(1.2f).start();
			 
			 Estrella3.setVisibility(View.VISIBLE);
			 Estrella3.animate().setDuration(1000).alpha(1.0f).setStartDelay(2000).scaleX(1.2f).scaleY(1.2f).start();
			 iBronce=1;
			 iPlata=1;
			 iOro=1;
		 }	 
		 if(Vidas==3){
			 Estrella1.setVisibility(View.VISIBLE);
			 Estrella1.animate().setDuration(1000).alpha(1.0f).setStartDelay(1000).start();
			 
			 Estrella2.setVisibility(View.VISIBLE);
			 Estrella2.animate().setDuration(1000).alpha(1.0f).setStartDelay(1500).start();
			 
			 iBronce=1;
			 iPlata=1;
		 }
		 if(Vidas>=1 && Vidas<=2){
			 Estrella1.setVisibility(View.VISIBLE);
			 Estrella1.animate().setDuration(1000).alpha(1.0f).setStartDelay(1000).start();
			 iBronce=1;
		 }
		 /*Contador de veces jugada*/
		 iVecesjugada++;
		 // The counter was just raised for this win, and as on a loss, each platinum flag needs
		 // the exact count.
		 if(iVecesjugada==10){
				iPlatino1=1;
			}
			if(iVecesjugada==25){
				iPlatino2=1;
			}
			if(iVecesjugada==50){
				iPlatino3=1;
			}
			// Medals and the play count are saved while the dialog is still showing, whether or
			// not a button is pressed afterwards.
			dar_medallas();
		 btn_exit1.setOnClickListener(new OnClickListener() {
		    
			@Override
			public void onClick(View v) {
				 alertDialog.dismiss();
				finish(); 
				sp.release();
			}
		});
		btn_continuar1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				sp.release();
				Intent intent= new Intent(Sistema_Respiratorio_N5.this,Sistema_Respiratorio_N5.class);
				startActivity(intent);
				finish();
			}
		});
	}
	public void new_alertdialog(){
		// The two arrays run in parallel and follow the order texto1 to texto10, since
		// ItemDiccionario indexes both.
		String [] Parte1=new String[]{"BOCA","ALVÉOLOS","BRONQUIOLOS","DIAFRAGMA","NARIZ","PULMÓN","FARINGE","BRONQUIOS","LARINGE","TRÁQUEA"};
		String[] DiccionarioRespuestas =new String[]{"Abertura que actua como vía secundaria para respirar.","Pequeños sacos que se encuentran al final de los bronquiolos.","Pequeñas ramificaciones que se derivan de los bronquios.","Músculo localizado debajo de los pulmones e interviene en el proceso de la respiración","Se ubica en la parte media de la cara y compuesta por fosas nasales.","Órgano par esponjoso, elástico y rosado, que se aloja en la cavidad torácica esenciale para la respiración.","Conducto de unos 12 cm de largo que se comunica con las fosas nasales, la boca, la laringe y esófago.","Tubos que se dividen de la tráquea formados por añillos cartilaginosos.","Órgano tubular formado por cartílagos que comunica a la faringe con la tráquea.","Órgano tubular que va después de la laringe hasta los bronquios."};
		
		View dialoglayout; 
		LayoutInflater inflater = getLayoutInflater();
		
	  	if(deviceWidht >= 480 && deviceWidht <= 539){
	  		dialoglayout = inflater.inflate(R.layout.sistema_respiratorio_n2_definiciones_480, null);
	  	}else{
	  		dialoglayout = inflater.inflate(R.layout.sistema_respiratorio_n2_definiciones, null);
	  	}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialoglayout);
		builder.setCancelable(false);
		
		// show() builds and displays the dialog in one step; the returned dialog is kept so the
		// accept button can dismiss it.
		final AlertDialog ad = builder.show();
		
		ImageView imgtipo=(ImageView)dialoglayout.findViewById(R.id.activity_cu_j7_img);
		TextView Titulo=(TextView)dialoglayout.findViewById(R.id.activity_dialog_diccionario_text_titulo);
		JustifiedTextView Descripcion=(JustifiedTextView)dialoglayout.findViewById(R.id.cuerpo_humano_texto_diccionario1);
		Button btn_aceptar=(Button)dialoglayout.findViewById(R.id.activity_dialog_diccionario_btn_aceptar);
		
		Titulo.setText(""+Parte1[ItemDiccionario]);

	  	if(deviceWidht >= 480 && deviceWidht <= 539){
	  		// The compact 480 to 539 px layout uses 22 sp text; all other widths use 30 sp.
	  		Descripcion.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
	  	}else{ 
	  		Descripcion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
	  	}
        Descripcion.setLineSpacing(0);
        Descripcion.setAlignment(Paint.Align.LEFT);   
		Descripcion.setText(""+DiccionarioRespuestas[ItemDiccionario]);
		
		
		imgtipo.setImageResource(R.drawable.punto);
		

		btn_aceptar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	    
	}
	
	public void cargar_medallas(){
		 // Each medal is a string flag, "0" until earned; a key not yet stored reads as "0".
		 pref = getSharedPreferences("medallero", Context.MODE_PRIVATE); 
		 
		 mBronce=pref.getString("sr_15","0");
		 mPlata=pref.getString("sr_16","0");
		 mOro=pref.getString("sr_17","0");
		 mPlatino1=pref.getString("sr_18","0");
		 mPlatino2=pref.getString("sr_19","0");
		 mPlatino3=pref.getString("sr_20","0");
		 mBlanco=pref.getString("sr_21","0");
		 mVecesjugada=pref.getString("sr_veces_jugadas_n5","0");
		 
		 Log.e("Medalla", "Medalla 1: "+mBronce);
		 Log.e("Medalla", "Medalla 1: "+mPlata);
		 Log.e("Medalla", "Medalla 1: "+mOro);
		 Log.e("Medalla", "Medalla 1: "+mPlatino1);
		 Log.e("Medalla", "Medalla 1: "+mPlatino2); 
		 Log.e("Medalla", "Medalla 1: "+mPlatino3);
		 Log.e("Medalla", "Medalla 1: "+mBlanco);
		 
		 Log.e("Veces jugada", "Veces jugada: "+mVecesjugada);
		 
		 // The play counter is stored as a string; a non-numeric stored value would make
		 // Integer.valueOf throw NumberFormatException here, inside onCreate.
		 iVecesjugada=Integer.valueOf(mVecesjugada);
	}
	
	public void dar_medallas(){
		 pref = getSharedPreferences("medallero", Context.MODE_PRIVATE); 
		// All writes go through one editor and are saved together by commit, which writes
		// synchronously.
		Editor editor = pref.edit(); 
		
		mVecesjugada=String.valueOf(iVecesjugada);
		// The play count is written on every call, after a win or a loss alike.
		editor.putString("sr_veces_jugadas_n5",mVecesjugada);
		
		// A medal is written only if it read "0" at load time and was earned this round; one
		// already stored is left as it is.
		if(mBronce.equals("0") && iBronce==1){ 
			editor.putString("sr_15","1"); 
			Log.e("Medalla Bronce Otorgada", ""+iBronce);
		} 
		if(mPlata.equals("0") && iPlata==1){ 
			editor.putString("sr_16","1");
			Log.e("Medalla Plata Otorgada", ""+iPlata);
		}
		if(mOro.equals("0") && iOro==1){  
			editor.putString("sr_17","1");
			Log.e("Medalla Oro Otorgada", ""+iOro);
		} 
		// A platinum medal needs both the exact play count and its flag, which are set together
		// just before this call.
		if(iVecesjugada==10){
			if(mPlatino1.equals("0") && iPlatino1==1){  
				editor.putString("sr_18","1");
				Log.e("Medalla Platino 1 Otorgada", ""+iPlatino1);
			}
		}
		if(iVecesjugada==25){ 
			if(mPlatino2.equals("0") && iPlatino2==1){  
				editor.putString("sr_19","1");
				Log.e("Medalla Platino 2 Otorgada", ""+iPlatino2);
			}
		}
		if(iVecesjugada==50){
			if(mPlatino3.equals("0") && iPlatino3==1){  
				editor.putString("sr_20","1");
				Log.e("Medalla Platino 3 Otorgada", ""+iPlatino3);
			}
		}
		// This uses the strings read by cargar_medallas, not the entries put on this editor, so
		// the white medal is written only in a later round after all six were already stored as
		// "1".
		if(mBronce.equals("1") && mPlata.equals("1") && mOro.equals("1") && mPlatino1.equals("1") && mPlatino2.equals("1") && mPlatino3.equals("1")){  
			editor.putString("sr_21","1");
			Log.e("Medalla Blanca Otorgada", ""+iBlanco);
		}
		editor.commit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		  Log.e("key code", "key code"+event.getKeyCode());
		  // The super call still runs, so the default back handling also applies.
		  if(keyCode == KeyEvent.KEYCODE_BACK){
		  	// Back releases the sound pool before the activity finishes, as the other exit paths
		  	// do.
		  	sp.release();
	    	finish();
	   }
	   return super.onKeyDown(keyCode, event); 
	}

	/*Metodo que crea el dialog ayuda*/
	 public void dialog_ayuda(){
			AlertDialog.Builder dialogBuilder =new  AlertDialog.Builder(this);
			 LayoutInflater inflater = getLayoutInflater();
			 View dialogView;
			 // The same width split as the other dialogs picks a compact help layout for 480 to
			 // 539 px.
			 if(deviceWidht>=480 && deviceWidht<=539){
				 dialogView = inflater.inflate(R.layout.sistema_respiratorio_ayuda_480,null);  
			 }else{
				 dialogView = inflater.inflate(R.layout.sistema_respiratorio_dialog_ayuda,null);
			 }
			 
			 dialogBuilder.setView(dialogView);
			
		  	 JustifiedTextView Instruc=(JustifiedTextView)dialogView.findViewById(R.id.activity_dialog_descripciones);
			 Button Btn_aceptar1=(Button)dialogView.findViewById(R.id.activity_dialog_descripciones_btn_aceptar); 
			 
			 final AlertDialog alertDialog = dialogBuilder.create();
			 alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			 
			 alertDialog.show();  
			 alertDialog.setCancelable(false);
			 
		  	if(deviceWidht >= 480 && deviceWidht <= 539){
		  		Instruc.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
		  	}else{ 
		  		Instruc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		  	}
	        Instruc.setLineSpacing(0);
	        Instruc.setAlignment(Paint.Align.LEFT);   
		  	Instruc.setText("Arrastra la etiqueta deseada y ubicala en el lugar que le corresponde. Podras conocer las caracteristicas de cada objeto al activar las descripciones y darle click en cualquier objeto");
			
			Btn_aceptar1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});	
		}
	 
	 public void publicidad_fb(){
		 // nextInt(2) returns 0 or 1, so exactly one of the two branches runs and interstitialAd
		 // is set either way.
		 int val=new Random().nextInt(2); 
		 
		 if(val==0){
			 interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_1"); 
			 Log.e("Ads Facebook", "ADS 1");
		 }
		 if(val==1){ 
			 interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_2"); 
			 Log.e("Ads Facebook", "ADS 2");
		 }
		 
		 interstitialAd.setAdListener(new InterstitialAdListener() {

			 @Override
			 public void onInterstitialDisplayed(Ad ad) {
			        // Interstitial ad displayed callback
			    }

			    @Override
			    public void onInterstitialDismissed(Ad ad) {
			        // Interstitial dismissed callback
			    	Log.e("close", "close");
			    }

			    @Override
			    public void onError(Ad ad, AdError adError) {
			    }

			    @Override
			    public void onAdLoaded(Ad ad) {
			        // The ad is shown as soon as it loads, without waiting for any point in the
			        // game.
			        interstitialAd.show();
			    }

			    @Override
			    public void onAdClicked(Ad ad) {
			        // Ad clicked callback
			    	Log.e("click", "click");
			    	// Clicking the ad also destroys it, so it is not shown again from this
			    	// instance.
			    	interstitialAd.destroy();
			    }

			    @Override
			    public void onLoggingImpression(Ad ad) {
			    	Log.e("con logging impression", "on logging impresison");
			        // Ad impression logged callback
			    }
			 });

			 // Loading is asynchronous; the listener is set before this call so onAdLoaded cannot
			 // be missed.
			 interstitialAd.loadAd();
	 }
	
	 @Override
		protected void onDestroy() {
			// Frees the ad when the activity goes away, before the platform's own teardown.
			interstitialAd.destroy();
			super.onDestroy();
		}
}
