package app.reward.dialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of the A/B data source as an experiment: its name, the values it may take and the
 * diversion that triggers it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EzParam {
    String ezName();

    String[] ezParams();

    String triggerDiversion();
}
