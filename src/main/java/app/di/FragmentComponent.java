/*
 * Fragment-level scope that keeps references to the application component and to the activity
 * component it was created under, so it can reach dependencies of both.
 */
package app.di;

import d7.P_2;

import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponent implements
    u6.d_2,
    P_2,
    G5.o_2,
    J5.v_2,
    X5.p_2,
    u6.r_2,
    u6.v_2,
    u6.E_2,
    u6.H_2,
    GeneratedComponent {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public FragmentComponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
