/*
 * Mutable holder for one map tab's display settings: title, drawable ids and colours for the
 * selected and unselected states, two map marker bitmaps, and a facility type string. It only
 * stores values; choosing between the selected and unselected variants is left to whoever reads
 * it.
 */
package com.zallato.town.module.map.bean;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.baidu.mapapi.map.BitmapDescriptor;

import java.io.Serializable;

public class MapTabEntity implements Serializable {
  private String title;
  /**
   * The icon fields hold drawable resource ids, while the colour fields hold packed ARGB values
   * rather than colour resource ids.
   */
  @DrawableRes
  private int selectedIcon;
  @DrawableRes
  private int unSelectedIcon;
  @ColorInt
  private int selectedColor;
  @ColorInt
  private int unSelectedColor;
  /**
   * Two marker images, one for the normal state and one for the selected state; this class never
   * switches between them.
   */
  private BitmapDescriptor bitmapDescriptor;
  private BitmapDescriptor selectBitmapDescriptor;
  private String facilityType;

  /**
   * The constructor's four int parameters have no resource annotations, so lint will not flag a
   * swap, for example a drawable id passed where a colour belongs.
   */
  public MapTabEntity(String title, int selectedIcon, int unSelectedIcon, int selectedColor, int unSelectedColor, BitmapDescriptor bitmapDescriptor, BitmapDescriptor selectBitmapDescriptor, String facilityType) {
    this.title = title;
    this.selectedIcon = selectedIcon;
    this.unSelectedIcon = unSelectedIcon;
    this.selectedColor = selectedColor;
    this.unSelectedColor = unSelectedColor;
    this.bitmapDescriptor = bitmapDescriptor;
    this.selectBitmapDescriptor = selectBitmapDescriptor;
    this.facilityType = facilityType;
  }

  public BitmapDescriptor getBitmapDescriptor() {
    return bitmapDescriptor;
  }

  public String getFacilityType() {
    return facilityType;
  }

  public BitmapDescriptor getSelectBitmapDescriptor() {
    return selectBitmapDescriptor;
  }

  public int getSelectedColor() {
    return selectedColor;
  }

  public int getSelectedIcon() {
    return selectedIcon;
  }

  public String getTitle() {
    return title;
  }

  public int getUnSelectedColor() {
    return unSelectedColor;
  }

  public int getUnSelectedIcon() {
    return unSelectedIcon;
  }

  /**
   * Setters store the value as given, with no null or range checks.
   */
  public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
    this.bitmapDescriptor = bitmapDescriptor;
  }

  public void setFacilityType(String facilityType) {
    this.facilityType = facilityType;
  }

  public void setSelectBitmapDescriptor(BitmapDescriptor selectBitmapDescriptor) {
    this.selectBitmapDescriptor = selectBitmapDescriptor;
  }

  public void setSelectedColor(int selectedColor) {
    this.selectedColor = selectedColor;
  }

  public void setSelectedIcon(int selectedIcon) {
    this.selectedIcon = selectedIcon;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUnSelectedColor(int unSelectedColor) {
    this.unSelectedColor = unSelectedColor;
  }

  public void setUnSelectedIcon(int unSelectedIcon) {
    this.unSelectedIcon = unSelectedIcon;
  }
}
