/*
 * Declares an empty class with no fields or methods.
 */
package di.com.myapplication.widget;

public class NewLineChartView
{
}
