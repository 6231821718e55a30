/*
 * Empty base type that RequestApplier extends; it declares no members.
 */
package app.image.download;

public abstract class BaseImageRequest{
}
