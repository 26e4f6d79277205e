/*
 * Holds one ID-photo size preset: a name, a width and height that IdPhotoAdapter labels as
 * millimetres, a pixel width and height, and a resource id. Every field has a setter. equals and
 * hashCode both cover all six fields, so two presets are equal only when every value matches.
 */
package flc.ast.bean;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class IdPhotosBean {
    private String name; //名字
    private int cyW;     //证件宽度
    private int cyH;     //证件高度
    private int pixelW;  //像素宽度
    private int pixelH;  //像素高度
    private int res;     //资源

    public IdPhotosBean(String name, int cyW, int cyH, int pixelW, int pixelH, int res) {
        this.name = name;
        this.cyW = cyW;
        this.cyH = cyH;
        this.pixelW = pixelW;
        this.pixelH = pixelH;
        this.res = res;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check uses getClass(), an instance of a subclass never equals a plain
        // IdPhotosBean.
        if (o == null || getClass() != o.getClass()) return false;
        IdPhotosBean idPhotosBean = (IdPhotosBean) o;
        // Objects.equals handles a null name, so two presets with null names can still be equal.
        return cyW == idPhotosBean.cyW && cyH == idPhotosBean.cyH && pixelW == idPhotosBean.pixelW
                && pixelH == idPhotosBean.pixelH && res == idPhotosBean.res && Objects.equals(name, idPhotosBean.name);
    }

    public int getCyH() {
        return cyH;
    }

    public int getCyW() {
        return cyW;
    }

    public String getName() {
        return name;
    }

    public int getPixelH() {
        return pixelH;
    }

    public int getPixelW() {
        return pixelW;
    }

    public int getRes() {
        return res;
    }

    @Override
    public int hashCode() {
        // This hash uses the same six fields as equals. Calling a setter on a bean already stored
        // in a HashSet or HashMap changes its hash, and lookups of it then fail.
        return Objects.hash(name, cyW, cyH, pixelW, pixelH, res);
    }

    public void setCyH(int cyH) {
        this.cyH = cyH;
    }

    public void setCyW(int cyW) {
        this.cyW = cyW;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPixelH(int pixelH) {
        this.pixelH = pixelH;
    }

    public void setPixelW(int pixelW) {
        this.pixelW = pixelW;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
