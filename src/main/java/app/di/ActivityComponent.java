/*
 * Holds the per-activity dependency scope: it keeps references to the application-wide component,
 * the retained component it was created under and the Android activity itself, and builds
 * activity-level objects from them. getViewModelKeys returns a freshly built map of the view model
 * classes allowed here. createRepository assembles a new j5.c_2 from two dependencies taken from
 * the application component. Both methods read appComponent directly, so the constructor must
 * receive it before either is called.
 */
package app.di;

import app.manufacturer.adapter.U_2;

import repository.UserRepository;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import app.invitation.P_2;

import android.app.Activity;

import java.util.Map;

import q6.s_2;

import s5.u_2;

import z5.Q_2;
import z5.S_2;

public final class ActivityComponent implements B4.o_2, C4.a_2, I4.c_2, U4.b_2, V4.a_2, a5.e_2, d5.l_2, e5.i_2, h5.c_2, i5.a_2,
        o5.q_2, q5.b_2, s5.d_2, u_2, v5.d_2, v5.j_2, w5.b_2, x5.f_2, y5.e_2, Q_2, S_2, U_2, L5.g_2, W5.p_2, Y5.o_2, P_2,
        d6.b_2, l6.a_2, s_2, t6.e_2, x6.p_2, y6.c_2, A6.c_2, B6.f_2, C6.i_2, D6.f_2, F6.b_2, G6.f_2, H6.e_2, I6.e_2,
        N6.h_2, Q6.f_2, R6.d_2, S6.e_2, T6.d_2, U6.c_2, V6.g_2, W6.e_2, W6.f_2, Z6.d_2, b7.c_2, ec.a_2, ec.h_2, fc.h_2,
        fc.m_2, GeneratedComponent {

    /**
     * Always equals this; it is set during field initialization, before the constructor body runs.
     */
    public final ActivityComponent selfComponent = this;

    /**
     * Source of application-scoped dependencies; createRepository reads its userRepository
     * provider and also passes it to AppComponent.createRepositoryDependency.
     */
    public final AppComponent appComponent;

    public final ActivityRetainedComponent retainedComponent;

    /**
     * The activity this scope belongs to, stored as given with no null check.
     */
    public final Activity activity;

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
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Sized for exactly the 70 entries added below; in Guava the expected size is only a hint
        // for growth, so a wrong count changes allocation, not the resulting map.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(70);
        // Every entry carries this same TRUE value, so only whether a key is present tells names
        // apart.
        Boolean included = Boolean.TRUE;
        // Keys are class names held as strings rather than Class objects, so adding an entry never
        // loads the class; adding a duplicate key would make build() throw
        // IllegalArgumentException.
        builder.put("y6.i", included);
        builder.put("C4.m", included);
        builder.put("B4.n", included);
        builder.put("t6.h", included);
        builder.put("H5.j", included);
        builder.put("u6.f", included);
        builder.put("I4.i", included);
        builder.put("T4.w", included);
        builder.put("R6.g", included);
        builder.put("x6.C", included);
        builder.put("V4.f", included);
        builder.put("I5.j", included);
        builder.put("G4.h", included);
        builder.put("H4.k", included);
        builder.put("a5.g", included);
        builder.put("C6.y", included);
        builder.put("e6.g", included);
        builder.put("T4.K", included);
        builder.put("b5.j", included);
        builder.put("d5.o", included);
        builder.put("e5.o", included);
        builder.put("J5.m", included);
        builder.put("K5.E", included);
        builder.put("P5.f", included);
        builder.put("i5.l", included);
        builder.put("G6.n", included);
        builder.put("z5.d", included);
        builder.put("b7.f", included);
        builder.put("o5.w", included);
        builder.put("T4.b0", included);
        builder.put("U6.d", included);
        builder.put("q5.u", included);
        builder.put("s5.r", included);
        builder.put("z5.P", included);
        builder.put("Z6.g", included);
        builder.put("f7.r", included);
        builder.put("K5.X", included);
        builder.put("Y5.n", included);
        builder.put("S6.j", included);
        builder.put("O5.a", included);
        builder.put("u6.B", included);
        builder.put("g6.g", included);
        builder.put("H6.h", included);
        builder.put("x5.j", included);
        builder.put("T6.o", included);
        builder.put("V5.o", included);
        builder.put("I6.i", included);
        builder.put("T4.t0", included);
        builder.put("h6.i", included);
        builder.put("d6.e", included);
        builder.put("V6.k", included);
        builder.put("Q5.x", included);
        builder.put("B6.k", included);
        builder.put("k6.p", included);
        builder.put("l6.g", included);
        builder.put("Q6.e", included);
        builder.put("E4.r", included);
        builder.put("h7.m", included);
        builder.put("A6.e", included);
        builder.put("a6.k", included);
        builder.put("K6.g", included);
        builder.put("s5.w", included);
        builder.put("Q6.m", included);
        builder.put("q6.o", included);
        builder.put("q6.w", included);
        builder.put("a6.u0", included);
        builder.put("W6.j", included);
        builder.put("F6.c", included);
        builder.put("N6.o", included);
        builder.put("c7.c", included);
        // Raw types let String keys go into a map declared with Class keys; the built map is
        // immutable, and a new one is built on every call.
        ImmutableMap viewModelKeys = builder.build();
        // LazyClassKeyMap presents the name-keyed map as one keyed by Class, matching a Class
        // lookup through its name, so the listed classes need not be loaded to build it.
        return LazyClassKeyMap.of(viewModelKeys);
    }

  public final j5.c_2 createRepository() {
    // Each call creates a new j5.c_2; the user repository comes from the application component's
    // provider and is cast, so a provider yielding another type fails here with
    // ClassCastException.
    return new j5.c_2((UserRepository) appComponent.userRepository.get(), AppComponent.createRepositoryDependency(appComponent));
  }
}
