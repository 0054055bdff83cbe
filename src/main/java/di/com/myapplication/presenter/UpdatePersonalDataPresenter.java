/*
 * Declares an empty presenter class with no members and no base type.
 */
package di.com.myapplication.presenter;

public class UpdatePersonalDataPresenter {
}
