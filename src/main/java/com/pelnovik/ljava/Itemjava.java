/*
 * Holds one row's data: a name, a text, an image file name and a package string. Each value has a
 * plain getter and setter with no checks, so a field that is never set reads as null.
 */
package com.pelnovik.ljava;

public class Itemjava {
    private String name;
    private String text;
    private String image;
    private String pakageApp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPakageApp() {
        return pakageApp;
    }

    public void setPakageApp(String pakageApp) {
        this.pakageApp = pakageApp;
    }
}
