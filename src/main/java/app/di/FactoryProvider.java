package app.di;

public final class FactoryProvider implements ic.c_2 {
  @Override
  public final Object get() {
    // Every call builds a new instance; nothing is cached here.
    return new ec.i_2();
  }
}
