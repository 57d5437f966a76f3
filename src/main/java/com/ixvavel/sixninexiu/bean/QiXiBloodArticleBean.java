/*
 * Holds a current live count and a total live count as two long fields with plain accessors.
 */
package com.ixvavel.sixninexiu.bean;

public class QiXiBloodArticleBean {
    private long kingMotherLive;
    private long kingMotherTotalLive;

    /**
     * The accessor pair spelled with "Monther" reads and writes the kingMotherTotalLive field.
     */
    public long getKingMontherTotalLive() {
        return kingMotherTotalLive;
    }

    public long getKingMotherLive() {
        return kingMotherLive;
    }

    public void setKingMontherTotalLive(long kingMotherTotalLive) {
        this.kingMotherTotalLive = kingMotherTotalLive;
    }

    public void setKingMotherLive(long kingMotherLive) {
        this.kingMotherLive = kingMotherLive;
    }

    @Override
    public String toString() {
        // The second label also uses the "Monther" spelling although it prints
        // kingMotherTotalLive.
        return "QiXiBloodArticleBean{" +
                "kingMotherLive=" + kingMotherLive +
                ", kingMontherTotalLive=" + kingMotherTotalLive +
                '}';
    }
}
