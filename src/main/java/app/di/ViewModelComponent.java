/*
 * Per-view-model scope that keeps references to the application component and the activity
 * component it was created under. A single instance stands behind every interface it lists and
 * holds only these two references.
 */
package app.di;

import I5.A_2;
import I5.F_2;

import app.checkout.P_2;
import app.checkout.h0_2;
import app.checkout.p0_2;
import app.checkout.z_2;

import d7.Y_2;

import dagger.hilt.internal.GeneratedComponent;

import f7.s_2;

public final class ViewModelComponent implements
    z_2,
    P_2,
    h0_2,
    p0_2,
    b5.h_2,
    k5.b_2,
    l5.a_2,
    m5.b_2,
    q5.e_2,
    t5.e_2,
    w5.e_2,
    y5.i_2,
    C5.m_2,
    E5.o_2,
    G5.g_2,
    A_2,
    F_2,
    J5.n_2,
    app.manufacturer.adapter.F_2,
    N5.h_2,
    P5.g_2,
    Q5.i_2,
    e6.e_2,
    f6.d_2,
    g6.e_2,
    h6.f_2,
    i6.e_2,
    j6.a_2,
    k6.i_2,
    p6.f_2,
    q6.d_2,
    Q6.i_2,
    Y_2,
    d7.h0_2,
    s_2,
    h7.j_2,
    i7.l_2,
    ec.b_2,
    GeneratedComponent {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public ViewModelComponent(
        AppComponent appComponent,
        ActivityRetainedComponent retainedComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
