// Stand-in for com.smarteist:autoimageslider (not served): indicator animation kinds; SliderLayout only stores the choice.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    SLIDE
}
