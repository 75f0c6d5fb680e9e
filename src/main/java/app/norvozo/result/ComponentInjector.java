/*
 * Contract for a generated component that injects members without arguments.
 */
package app.norvozo.result;

public interface ComponentInjector {
    void inject();
}
