/*
 * Declares a class in the service package with no members, so it has no behavior.
 */
package di.com.myapplication.service;

public class LocationUpdateService {
}
