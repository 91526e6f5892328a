/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.galvalio.smartersprolive.utils;

public abstract class XMLHelperBase {
}
