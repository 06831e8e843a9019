package org.melravel.guix.client.demo;

import com.google.gwt.user.client.ui.FlexTable;

import org.melravel.guix.client.km.ZalbeNixBisAbstract;
import org.melravel.guix.client.otherpackage.GuixDemo4Abstract;

/**
 * Adds the _ZalbeNixBis3 widget accessor to the table and bt31 accessors. GuixDemoBisAbstract
 * implements it on top of GuixDemoAbstract.
 */
public interface GuixDemoBis {

    GuixDemo4Abstract getBt31();

    FlexTable getTable1();

    ZalbeNixBisAbstract get_ZalbeNixBis3();

    void setBt31(GuixDemo4Abstract bt31);

    void setTable1(FlexTable table1);

    void set_ZalbeNixBis3(ZalbeNixBisAbstract _ZalbeNixBis3);

    void beforeBinding();

    void beforeCreation();

    void beforeSetting();

    void beforeTree();

    void inTheEnd();

    void initialize();
}
