/*
 * Shows a glossary of eight parts of the respiratory system as a list; tapping one opens a dialog
 * with its name and a short definition. The tapped position is stored in the static
 * ItemDiccionario and then used as an index into two arrays in new_alertdialog, so the list
 * entries, titles and definitions must stay in the same order. When the activity is created, a
 * full-screen interstitial ad is picked at random from two placement ids. It is shown as soon as
 * it loads and destroyed in onDestroy. A screen width of 800–939 pixels selects a smaller dialog
 * layout with 22sp text.
 */
package vellenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.symevia.vellenex.AdaptadorListView;
import com.symevia.vellenex.ItemListView;
import com.symevia.vellenex.R;

import fuente.JustifiedTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Sistema_Respiratorio_N2 extends Activity {

    private ListView mDrawerList;
    /**
     * Row order sets list positions 0–7, which new_alertdialog uses as indexes into Parte1 and
     * DiccionarioRespuestas.
     */
    List<ItemListView> dataList;
    AdaptadorListView adapter;
    DisplayMetrics dm;
    int deviceWidht;
    int deviceHeigth;
    /**
     * Set only in publicidad_fb; onDestroy calls destroy() on it, so publicidad_fb must have run
     * in onCreate first.
     */
    private InterstitialAd interstitialAd;
    public static int opcion=2;
    /**
     * Static, so it is shared by all instances. It holds the last tapped list position and must be
     * set before new_alertdialog reads it.
     */
    public static int ItemDiccionario;
    ArrayAdapter<String> Adapter;
    ListView ListaPreferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        dm = getResources().getDisplayMetrics();
        deviceWidht = dm.widthPixels;
        setContentView(R.layout.sistema_respiratorio_n2);
        // Starts the interstitial load right after the layout is set, before the list is filled,
        // so the ad can appear while the list is still being built or in use.
        publicidad_fb();
        dm = getResources().getDisplayMetrics();
        deviceWidht = dm.widthPixels;
        dataList=new ArrayList<>();
        mDrawerList = (ListView)findViewById(R.id.Lista);
        // Alphabetical order matching the arrays in new_alertdialog. For example, tapping "Nariz"
        // gives position 5, which shows "NARIZ" and the nose definition.
        dataList.add(new ItemListView("Alvéolos",R.drawable.punto));
        dataList.add(new ItemListView("Bronquios",R.drawable.punto));
        dataList.add(new ItemListView("Bronquilos",R.drawable.punto));
        dataList.add(new ItemListView("Faringe",R.drawable.punto));
        dataList.add(new ItemListView("Laringe",R.drawable.punto));
        dataList.add(new ItemListView("Nariz",R.drawable.punto));
        dataList.add(new ItemListView("Pulmones",R.drawable.punto));
        dataList.add(new ItemListView("Tráquea",R.drawable.punto));
        adapter=new AdaptadorListView(this,R.layout.listview_items_sistema_respiratorio,dataList);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before new_alertdialog runs, because that method reads the static field,
                // not a parameter.
                ItemDiccionario = position;
                 new_alertdialog();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled =true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    /**
     * Both arrays are rebuilt on every call and must hold eight entries in list order. A position
     * outside 0–7 would throw ArrayIndexOutOfBoundsException.
     */
    public void new_alertdialog(){
        final String[] Parte1 = {"ALVÉOLOS","BRONQUIOS","BRONQUIOLOS","FARINGE","LARINGE"
                ,"NARIZ","PULMONES","TRÁQUEA"};
        String[] DiccionarioRespuestas = {
                "Pequeños sacos que se encuentran" +
                " al final de los bronquiolos.",
                "Tubos que se dividen de la tráquea formados por " +
                        "añillos cartilaginosos.",
                "Pequeñas ramificaciones que se derivan de los bronquios.",
                "Conducto de unos 12 cm de largo que se comunica " +
                        "con las fosas nasales, la boca, la laringe y esófago.",
                "Órgano tubular formado por cartílagos que comunica a la faringe con la tráquea.",
                "Se ubica en la parte media de la cara y compuesta por fosas nasales.",
                "Órganos esponjosos, elásticos y rosados, que se alojan en la cavidad torácica " +
                        "y esenciales de la respiración.",
                "Órgano tubular que va después de la laringe hasta los bronquios."};
        LayoutInflater inflater = getLayoutInflater();
        //Layout del diálogo
        View dialoglayout;
        // Uses the same inclusive 800–939 pixel band as the text size below, so compact screens
        // get both the smaller layout and 22sp text.
        if(deviceWidht>= 800 && deviceWidht<=939){
            dialoglayout = inflater.inflate(R.layout.sistema_respiratorio_n2_definiciones_480, null);
        }else {
            dialoglayout = inflater.inflate(R.layout.sistema_respiratorio_n2_definiciones, null);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);
        builder.setCancelable(false);//No permite cerrarse con el boton de atras
        // show() creates and displays the dialog and returns it; the views are then looked up in
        // dialoglayout, which is already attached to the dialog.
        final AlertDialog ad = builder.show();
        ImageView imgtipo = (ImageView) dialoglayout.findViewById(R.id.activity_cu_j7_img);
        TextView Titulo = (TextView) dialoglayout.findViewById(R.id.activity_dialog_diccionario_text_titulo);
        JustifiedTextView Descripcion = (JustifiedTextView) dialoglayout.findViewById(R.id.cuerpo_humano_texto_diccionario1);
        Button btn_aceptar = (Button) dialoglayout.findViewById(R.id.activity_dialog_diccionario_btn_aceptar);
        Titulo.setText("" + Parte1[ItemDiccionario]);
        if(deviceWidht>= 800 && deviceWidht<=939){
               Descripcion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }else{
                Descripcion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            }
            Descripcion.setLineSpacing(0);
            Descripcion.setAlignment(Paint.Align.LEFT);
            Descripcion.setText("" + DiccionarioRespuestas[ItemDiccionario]);
            imgtipo.setImageResource(R.drawable.punto);
        // Since the dialog cannot be cancelled, this button is the only way it is closed here.
        btn_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }
    public void publicidad_fb() {
        // nextInt(2) returns only 0 or 1, so exactly one of the two branches below assigns
        // interstitialAd before the listener is attached.
        int val=new Random().nextInt(2);
        if(val==0){
        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_1");
            Log.e("Ads Facebook", "ADS 1");
        }
        if(val==1){
        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_2");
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

            // Shows the ad the moment it finishes loading, so it may cover the list or an open
            // definition dialog at any point.
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("click", "click");
                // Frees the ad as soon as it is clicked; onDestroy later calls destroy() on the
                // same object again.
                interstitialAd.destroy();

            }
            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("con logging impression", "on logging impresison");
            }
        });
        // Loading runs in the background; results come back only through the listener above.
        interstitialAd.loadAd();
    }
    @Override
    protected void onDestroy() {
        // Releases the interstitial before the base teardown; this relies on publicidad_fb having
        // set the field in onCreate.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
