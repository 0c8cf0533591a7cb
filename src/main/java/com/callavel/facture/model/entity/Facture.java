/*
 * Invoice record stored with ObjectBox and passed between Android components as a Parcelable. It
 * holds header data (title, number, time, type, code), a tax rate, a discount given as a
 * REMISE_TYPE with a value, several flags, and three relations: a position-ordered to-many list of
 * ArticleOrder and single Client and Entreprise links. The amount helpers either sum values from
 * the article orders or apply the tax and discount rules to a given base. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and FactureCursor reads these
 * fields and relations when the invoice is put.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.callavel.facture.model.entity.object.FactureInfos;
import com.callavel.facture.model.entity.object.Remise;
import com.callavel.facture.model.entity.object.Remise.REMISE_TYPE;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

@Entity
public class Facture extends AbstractFacture implements Parcelable {
public static final String NAME = "facture";

    public void addArticle(ArticleOrder a) {

        // The new order gets the current list size as its position, so orders added one by one are
        // numbered 0, 1, 2, and the comparator set in the constructor keeps that order.
        a.setPosition(articleOrders.size());
        this.articleOrders.add(a);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Facture facture) {
        // Strings are compared null-safely and primitives with ==, so valeurRemise must match
        // exactly as a double. The article lists are compared by size and then element by element,
        // and client and entreprise are compared through their relation objects. facture must not
        // be null.
        return Objects.equals(facture.getTitre(), this.titre) &&
                Objects.equals(facture.getNumero(), this.numero) &&
                Objects.equals(facture.getFileFullPath(), this.fileFullPath) &&
                Objects.equals(facture.getCode(), this.code) &&
                Objects.equals(facture.getShareid(), this.shareid) &&
                facture.getRemiseIndividuelle()==this.remiseIndividuelle &&
                (facture.getArticleOrders().size()==this.articleOrders.size()) &&
                facture.getArticleOrders().equals(this.articleOrders) &&
                facture.getClient().equals(this.client) &&
                facture.getEntreprise().equals(this.entreprise) &&
                Objects.equals(facture.getRemarque(), this.remarque) &&
                (facture.getTaxe() == this.taxe) &&
                (facture.getTime()==this.time) &&
                Objects.equals(facture.getType(), this.type) &&
                (facture.getTypeRemise()== this.typeRemise) &&
                (facture.getValeurRemise()==this.valeurRemise) &&
                (facture.getSigner() == this.signer);
    }

    public ToMany<ArticleOrder> getArticleOrders() {
        return articleOrders;
    }

    public ToOne<Client> getClient() {
        return client;
    }

    public String getCode() {
        return code;
    }

    public ToOne<Entreprise> getEntreprise() {
        return entreprise;
    }

    @Override
    public File getFile() {
        return file;
    }

    public double getMontantRemiseIndividuelle() {
        // Sums the discount amount each order computes for itself; an empty list gives 0.
        double montantRemise=0;

        for (ArticleOrder articleOrder: articleOrders) {
            montantRemise+=articleOrder.getMontantRemise();
        }
        return montantRemise;
    }

    public double getMontantTaxe(double montantht) {
        // taxe is a whole percentage: a base of 1000 with taxe 18 gives 1000*18/100 = 180.
        return montantht*taxe/100;
    }

    public double getMontantTaxeIndividuelle() {
        // Sums the tax each order computes for itself; 0 when there are no orders.
        double montantTaxe=0;

        for (ArticleOrder articleOrder: articleOrders) {
            montantTaxe+=articleOrder.getMontantTaxe();
        }
        return montantTaxe;
    }

    public static double getMontantRemise(double valeur,REMISE_TYPE typeRemise, double valeurRemise) {
        double montantRemise = 0;
        // A null type is treated as AUCUNE, which falls to the default branch and gives 0.
        if(typeRemise==null) typeRemise= REMISE_TYPE.AUCUNE;

        switch (typeRemise) {
            case FORFETAIRE:
                // A flat discount is the value itself, whatever the base; e.g. 150 off any total
                // gives 150.
                montantRemise = valeurRemise;
                break;
            case POURCENT_VALEUR_TOTALE:
                // A percentage of the given base: 2000 with valeurRemise 10 gives 2000*10/100 =
                // 200.
                montantRemise = valeur * valeurRemise / 100;
                break;
            default:
                break;
        }
        return montantRemise;

    }
    public static String getRemiseText(String[] remise_types,REMISE_TYPE typeRemise,double valeurRemise) {
        StringBuilder s= new StringBuilder();

        switch (typeRemise) {
            case FORFETAIRE:
                s.append("");
                break;
            case POURCENT_VALEUR_TOTALE:
                // Only a percentage discount produces text, e.g. 10 gives "(10.0%)" because a
                // double is appended. The other types give an empty string. typeRemise must not be
                // null here, since a switch on a null enum throws.
                s.append("(").append(valeurRemise).append("%)");
                break;
            default:
                s.append("");
                break;
        }
        return s.toString();

    }



    public String getNumero() {
        return numero;
    }

    public String getRemarque() {
        return remarque;
    }

    public boolean getRemiseIndividuelle() {
        return remiseIndividuelle;
    }

    public String getShareid() {
        return shareid;
    }

    public boolean getSigner() {
        return signer;
    }

    public long getSortieId() {
        return sortieId;
    }

    public int getTaxe() {
        return taxe;
    }

    public long getTime() {
        return time;
    }

    public String getTitre() {
        return titre;
    }

    public double getTotalHTbrute() {
        double montantht=0;

        for (ArticleOrder articleOrder: articleOrders) {
            // Adds up each order's getMontantHTbrute value; an invoice with no orders gives 0.
            montantht+=articleOrder.getMontantHTbrute();
        }
        return montantht;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getTypeFacture() {
        return type;
    }

    public REMISE_TYPE getTypeRemise() {
        return typeRemise;
    }

    public double getValeurRemise() {
        return valeurRemise;
    }

    public boolean isRemiseIndividuelle() {
        return remiseIndividuelle;
    }

    public boolean isTypeTaxe() {
        return typeTaxe;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setArticleOrders(List<ArticleOrder> articleOrders) {
       // Appends to the existing relation list instead of replacing it, and keeps each order's
       // position as given, unlike addArticle.
       this.articleOrders.addAll(articleOrders);
    }

    public void setClient(Client client) {
        // Only sets the relation target; FactureCursor.put stores the Client itself if it still
        // needs saving.
        this.client.setTarget(client);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEntreprise(Entreprise entreprise) {
        this.entreprise.setTarget(entreprise);
    }

    public void setFactureInfos(FactureInfos factureInfos) {
        // Copies only the title, number and time from the FactureInfos.
        this.titre = factureInfos.getTitre();
        this.numero = factureInfos.getNumero();
        this.time = factureInfos.getTime();
    }

    public void setFactureRemise(Remise remise) {
        // Copies the discount type and value; a null type is later treated as AUCUNE by
        // getMontantRemise.
        this.typeRemise = remise.getType();
        this.valeurRemise = remise.getValeur();
    }

    @Override
    public Facture setFile(File file) {
        this.file = file;
        // The full path is taken only when file is non-null and its path is not the literal
        // "share"; otherwise the previous fileFullPath stays.
        if (file != null && !file.getPath().equals("share")) setFileFullPath(file.getAbsolutePath());
        return this;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setRemarque(String remarque) {
        this.remarque = remarque;
    }

    public void setRemiseIndividuelle(boolean remiseIndividuelle) {
        this.remiseIndividuelle = remiseIndividuelle;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }

    public void setSigner(boolean signer) {
        this.signer = signer;
    }

    public void setSortieId(long sortieId) {
        this.sortieId = sortieId;
    }

    public void setTaxe(int taxe) {
        this.taxe = taxe;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeRemise(REMISE_TYPE typeRemise) {
        this.typeRemise = typeRemise;
    }

    public void setTypeTaxe(boolean typeTaxe) {
        this.typeTaxe = typeTaxe;
    }

    public void setValeurRemise(double valeurRemise) {
        this.valeurRemise = valeurRemise;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because a Parcel is read
        // back by position. A new field has to be added at the same place in both.
        dest.writeString(titre);
        dest.writeString(numero);
        dest.writeLong(time);
        dest.writeInt(taxe);
        dest.writeDouble(valeurRemise);
        dest.writeString(remarque);
        dest.writeLong(id);
        dest.writeString(titreSignataire);
        dest.writeString(nomSignataire);
        // Relations are written as their target objects, so Client and Entreprise must be
        // Parcelables.
        dest.writeParcelable(client.getTarget(), flags);
        // The discount type travels as an int through RemiseIntConverter, and the same converter
        // turns it back when read.
        dest.writeInt(new Remise.RemiseIntConverter().convertToDatabaseValue(typeRemise));
        dest.writeParcelable(entreprise.getTarget(),flags);
        dest.writeTypedList(articleOrders);
        dest.writeInt(this.theme);
        dest.writeString(type);
        dest.writeString(fileFullPath);
        // Booleans are written as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(typeTaxe?1:0);
        dest.writeInt(remiseIndividuelle?1:0);
        dest.writeString(code);
        dest.writeString(shareid);
        dest.writeInt(signer?1:0);
        dest.writeLong(sortieId);
        dest.writeInt(validated?1:0);

    }

    public Facture() {
        // Orders the to-many relation by position, so the list follows the numbering addArticle
        // gives; e.g. positions 2, 0, 1 come out as 0, 1, 2.
        articleOrders.setComparator(new Comparator<ArticleOrder>() {
            @Override
            public int compare(ArticleOrder o1, ArticleOrder o2) {
                return o1.getPosition()-o2.getPosition();
            }
        });
    }

    public Facture(Parcel in) {
        // Reads the values in the order writeToParcel wrote them; one mismatch would shift every
        // field after it.
        this.titre = in.readString();
        this.numero = in.readString();
        this.time = in.readLong();
        this.taxe = in.readInt();
        this.valeurRemise = in.readDouble();
        this.remarque = in.readString();
        this.id=in.readLong();
        this.titreSignataire= in.readString();
        this.nomSignataire=in.readString();
        this.client.setTarget( in.readParcelable(Client.class.getClassLoader()));
        this.typeRemise=new Remise.RemiseIntConverter().convertToEntityProperty(in.readInt());
        this.entreprise.setTarget(in.readParcelable(Entreprise.class.getClassLoader()));
        // Fills the existing to-many list with orders rebuilt through ArticleOrder.CREATOR.
        in.readTypedList(this.articleOrders,ArticleOrder.CREATOR);
        this.theme=in.readInt();
        this.type=in.readString();
        this.fileFullPath = in.readString();
        this.typeTaxe=in.readInt()==1;
        this.remiseIndividuelle=in.readInt()==1;
        this.code=in.readString();
        this.shareid=in.readString();
        this.signer=in.readInt()==1;
        this.sortieId=in.readLong();
        this.validated=in.readInt()==1;
    }

    /**
     * Lets Android rebuild a Facture from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<Facture> CREATOR = new Parcelable.Creator<Facture>() {
        @Override
        public Facture createFromParcel(Parcel in) {
            return new Facture(in);
        }

        @Override
        public Facture[] newArray(int size) {
            return new Facture[size];
        }
    };

    /**
     * FactureCursor.put sets this after each put. transient keeps it out of the stored properties.
     */
    transient BoxStore __boxStore;



    private String titre;
    private String numero;
    private long time;
    /**
     * Tax rate as a whole percent, used by getMontantTaxe; 0 means no tax is added.
     */
    private int taxe=0;
    private double valeurRemise=0;
    /**
     * Defaults to no discount, so getMontantRemise gives 0 until a type is set.
     */
    private Remise.REMISE_TYPE typeRemise = Remise.REMISE_TYPE.AUCUNE;
    private String remarque;

    /**
     * Default type string that goes to the store and to the Parcel unless setType changes it.
     */
    private String type = "FACTURE";

    private boolean typeTaxe=false;
    private boolean remiseIndividuelle;
    private String code;
    private String shareid;
    private boolean signer=true;
    private long sortieId;
    private boolean validated;

    /**
     * These relations are built against this instance when the fields are set, before either
     * constructor body runs, so both constructors can use them at once.
     */
    private ToMany<ArticleOrder> articleOrders = new ToMany<>(this,Facture_.articleOrders);
    private ToOne<Entreprise> entreprise = new ToOne<>(this,Facture_.entreprise);
    private ToOne<Client> client =new ToOne<>(this,Facture_.client);
}
