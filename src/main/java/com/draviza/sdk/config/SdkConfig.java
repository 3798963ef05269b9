package com.draviza.sdk.config;

public class SdkConfig
{
    // Nothing sets the mode; it starts as the one mode that the code names.
    public static BuildMode buildMode = BuildMode.SHEEDA;

    public enum BuildMode
    {
        SHEEDA;
    }
}
