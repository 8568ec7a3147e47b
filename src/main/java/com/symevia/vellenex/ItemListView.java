package com.symevia.vellenex;

/**
 * One row of the glossary list: the part's name and its icon.
 */
public class ItemListView {

    private final String nombre;
    private final int icono;

    /**
     * icono is a drawable resource id, which the list adapter passes to setImageResource.
     */
    public ItemListView(String nombre, int icono) {
        this.nombre = nombre;
        this.icono = icono;
    }

    public String getNombre() {
        return nombre;
    }

    public int getIcono() {
        return icono;
    }
}
