package app.di;

import app.manufacturer.adapter.U_2;

import repository.UserRepository;

import X8.H_2;

import app.invitation.P_2;

import android.app.Activity;

import q6.s_2;

import s5.u_2;

import va.F_2;

import z5.Q_2;
import z5.S_2;

/**
 * Activity-level component built from an app component, a retained component and one activity; it
 * implements every interface listed so that one object serves all of them.
 */
public final class ActivityComponent implements B4.o_2, C4.a_2, I4.c_2, U4.b_2, V4.a_2, a5.e_2, d5.l_2, e5.i_2, h5.c_2, i5.a_2,
        o5.q_2, q5.b_2, s5.d_2, u_2, v5.d_2, v5.j_2, w5.b_2, x5.f_2, y5.e_2, Q_2, S_2, U_2, L5.g_2, W5.p_2, Y5.o_2, P_2,
        d6.b_2, l6.a_2, s_2, t6.e_2, x6.p_2, y6.c_2, A6.c_2, B6.f_2, C6.i_2, D6.f_2, F6.b_2, G6.f_2, H6.e_2, I6.e_2,
        N6.h_2, Q6.f_2, R6.d_2, S6.e_2, T6.d_2, U6.c_2, V6.g_2, W6.e_2, W6.f_2, Z6.d_2, b7.c_2, ec.a_2, ec.h_2, fc.h_2,
        fc.m_2, hc.a_2 {

    /**
     * Field initialisers run before the constructor body, so this reference exists while the other
     * fields are still null.
     */
    public final ActivityComponent selfComponent = this;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent retainedComponent;

    public final Activity activity;

    /**
     * Stores the three references exactly as given; nothing is checked for null and nothing is
     * created eagerly.
     */
    public ActivityComponent(
        AppComponent appComponent,
        ActivityRetainedComponent retainedComponent,
        Activity activity
    ) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    // Class names of the view models that can be created in this activity.
    public final ic.b_2 getViewModelFactory() {
        // 70 is the number of entries added below; keep the two in step when a key is added or
        // removed.
        s9.i_2.c(70, "expectedSize");
        H_2 builder = new H_2(70);
        // Every key maps to the same TRUE value, so only the set of keys carries information.
        Boolean included = Boolean.TRUE;
        builder.b("y6.i", included);
        builder.b("C4.m", included);
        builder.b("B4.n", included);
        builder.b("t6.h", included);
        builder.b("H5.j", included);
        builder.b("u6.f", included);
        builder.b("I4.i", included);
        builder.b("T4.w", included);
        builder.b("R6.g", included);
        builder.b("x6.C", included);
        builder.b("V4.f", included);
        builder.b("I5.j", included);
        builder.b("G4.h", included);
        builder.b("H4.k", included);
        builder.b("a5.g", included);
        builder.b("C6.y", included);
        builder.b("e6.g", included);
        builder.b("T4.K", included);
        builder.b("b5.j", included);
        builder.b("d5.o", included);
        builder.b("e5.o", included);
        builder.b("J5.m", included);
        builder.b("K5.E", included);
        builder.b("P5.f", included);
        builder.b("i5.l", included);
        builder.b("G6.n", included);
        builder.b("z5.d", included);
        builder.b("b7.f", included);
        builder.b("o5.w", included);
        builder.b("T4.b0", included);
        builder.b("U6.d", included);
        builder.b("q5.u", included);
        builder.b("s5.r", included);
        builder.b("z5.P", included);
        builder.b("Z6.g", included);
        builder.b("f7.r", included);
        builder.b("K5.X", included);
        builder.b("Y5.n", included);
        builder.b("S6.j", included);
        builder.b("O5.a", included);
        builder.b("u6.B", included);
        builder.b("g6.g", included);
        builder.b("H6.h", included);
        builder.b("x5.j", included);
        builder.b("T6.o", included);
        builder.b("V5.o", included);
        builder.b("I6.i", included);
        builder.b("T4.t0", included);
        builder.b("h6.i", included);
        builder.b("d6.e", included);
        builder.b("V6.k", included);
        builder.b("Q5.x", included);
        builder.b("B6.k", included);
        builder.b("k6.p", included);
        builder.b("l6.g", included);
        builder.b("Q6.e", included);
        builder.b("E4.r", included);
        builder.b("h7.m", included);
        builder.b("A6.e", included);
        builder.b("a6.k", included);
        builder.b("K6.g", included);
        builder.b("s5.w", included);
        builder.b("Q6.m", included);
        builder.b("q6.o", included);
        builder.b("q6.w", included);
        builder.b("a6.u0", included);
        builder.b("W6.j", included);
        builder.b("F6.c", included);
        builder.b("N6.o", included);
        builder.b("c7.c", included);
        // The key map and its wrapper are rebuilt on every call; nothing is cached between calls.
        F_2 viewModelKeys = builder.a();
        return new ic.b_2(viewModelKeys);
    }

  public final j5.c_2 createRepository() {
    // Java evaluates arguments left to right, so the user repository is fetched before the
    // dependency is built. The cast throws ClassCastException if the provider yields another type.
    // Each call returns a new instance.
    return new j5.c_2((UserRepository) appComponent.userRepository.get(), AppComponent.createRepositoryDependency(appComponent));
  }
}
