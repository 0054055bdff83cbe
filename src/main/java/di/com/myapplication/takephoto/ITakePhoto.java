/*
 * Declares an interface with no methods, so implementers take on no obligations.
 */
package di.com.myapplication.takephoto;

public interface ITakePhoto {
}
