/*
 * One selectable entry: its list position, the string that lookups return, and the display label,
 * all set only by the constructor since no setters exist.
 */
package es.mivovan.amazonoffers.options;

public final class Option {
    private int index;
    private String value;
    private String label;


    public Option(int index, String valor, String texto) {
        this.index = index;
        this.value = valor;
        this.label = texto;
    }
    
    public final int getIndex() {
        return this.index;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getLabel() {
        return this.label;
    }
}
