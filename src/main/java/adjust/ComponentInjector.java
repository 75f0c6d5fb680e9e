/*
 * Member-injection hook; HiltFragment casts its generated component to this type for componentType
 * 0.
 */
package adjust;

public interface ComponentInjector {
    void injectMembers();
}
