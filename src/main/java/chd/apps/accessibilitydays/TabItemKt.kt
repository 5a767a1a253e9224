package chd.apps.accessibilitydays
