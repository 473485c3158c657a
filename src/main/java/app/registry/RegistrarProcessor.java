package app.registry;

import com.google.firebase.components.ComponentRegistrarProcessor;

/** The project's name for Firebase's registrar processor. */
public interface RegistrarProcessor extends ComponentRegistrarProcessor {
}
