package com.aldano.h5sdk.model;

import java.io.Serializable;

/**
 * The game center's signed-in user as LocalUserBuffer keeps it in memory. The app stores none, so
 * the buffer stays empty; the type carries no fields of its own.
 */
public class AldaNoUserModel implements Serializable {
}
