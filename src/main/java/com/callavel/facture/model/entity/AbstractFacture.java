/*
 * Base class for invoice kinds that holds the shared file path, theme colour, template and
 * signer's name and title. Subclasses decide how the file is returned and set, and what type
 * string they report.
 */
package com.callavel.facture.model.entity;

import android.graphics.Color;

import java.io.File;

public abstract class AbstractFacture {

    protected String fileFullPath;
    /**
     * The default theme is the gray rgb(100,100,100) until setTheme changes it.
     */
    protected int theme = Color.rgb(100,100,100);
    protected String  template = null;
    protected String titreSignataire;
    protected String nomSignataire;
    protected File file;
    /**
     * The id is a primitive long, so getId boxes it and setId unboxes it. Passing null to setId
     * throws a NullPointerException.
     */
    long id;

    public abstract File getFile();

    public String getFileFullPath() {
        return fileFullPath;
    }

    public Long getId() {
        return id;
    }

    public String getNomSignataire() {
        return nomSignataire;
    }

    public String getTemplate() {
        return template;
    }

    public int getTheme() {
        return theme;
    }

    public String getTitreSignataire() {
        return titreSignataire;
    }

    public abstract String getTypeFacture();

    public abstract AbstractFacture setFile(File file);

    public void setFileFullPath(String fileFullPath) {
        this.fileFullPath = fileFullPath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNomSignataire(String nomSignataire) {
        this.nomSignataire = nomSignataire;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setTitreSignataire(String titreSignataire) {
        this.titreSignataire = titreSignataire;
    }


}
